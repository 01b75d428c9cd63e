/*
 * Stand-in for the ads and billing service's listener (the real service is not rebuilt here).
 */
package com.fenlerel.ads;

import android.app.PendingIntent;

public interface AdsListener
{
    /** Offered the billing flow's intent; true when the listener started it. */
    boolean onPurchaseIntent(PendingIntent intent);

    void onAdsStateChanged();
}
