/*
 * Starts the ad removal purchase through AdsManager for the fragment's activity when the item is
 * clicked.
 */
package com.fenlerel.msdict.viewer;

import android.view.View;

import com.fenlerel.ads.AdsManager;

class RemoveAdsClickListener implements View.OnClickListener
{
    final ExtrasFragment fragment;

    RemoveAdsClickListener(ExtrasFragment fragment)
    {
	this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
	AdsManager.purchaseRemoveAds(fragment.getActivity());
    }
}
