/*
 * Stand-in for the ads and billing service (the real service is not rebuilt here). It always
 * answers unpaid: a purchase asked of it is not made, and only a test's own call to
 * setRemoveAdsPurchased marks it done.
 */
package com.fenlerel.ads;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AdsManager
{
    static final List<AdsListener> listeners = new ArrayList<AdsListener>();
    static boolean removeAdsPurchased = false;

    /** True while the remove-ads purchase is not made. */
    public static boolean canRemoveAds(Context context)
    {
	return !removeAdsPurchased;
    }

    /** No billing service here: the purchase is not made, and listeners are told the state. */
    public static void purchaseRemoveAds(Activity activity)
    {
	for (AdsListener listener : new ArrayList<AdsListener>(listeners))
	    listener.onAdsStateChanged();
    }

    public static void addListener(AdsListener listener)
    {
	listeners.add(listener);
    }

    public static void removeListener(AdsListener listener)
    {
	listeners.remove(listener);
    }

    /** For tests only. */
    public static void setRemoveAdsPurchased(boolean purchased)
    {
	removeAdsPurchased = purchased;
	for (AdsListener listener : new ArrayList<AdsListener>(listeners))
	    listener.onAdsStateChanged();
    }
}
