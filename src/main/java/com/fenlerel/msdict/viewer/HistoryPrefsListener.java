/*
 * Refreshes the history fragment on any shared preference change, whatever the key, which covers
 * each save of the history.
 */
package com.fenlerel.msdict.viewer;

import android.content.SharedPreferences;

class HistoryPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener
{
    final HistoryFragment fragment;

    HistoryPrefsListener(HistoryFragment fragment)
    {
	this.fragment = fragment;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {
	fragment.refresh();
    }
}
