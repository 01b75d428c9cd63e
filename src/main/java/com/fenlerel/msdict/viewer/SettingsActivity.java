/*
 * Loads the settings preferences and sends clicks on the two clear items to a confirmation dialog.
 * The dialog's OK and Cancel buttons both call the same listener, which does the clearing.
 */
package com.fenlerel.msdict.viewer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.Preference;

import com.actionbarsherlock.app.SherlockPreferenceActivity;

/**
 * The settings screen: text size, and the confirmations that clear the cache or the history.
 */
public class SettingsActivity extends SherlockPreferenceActivity implements Preference.OnPreferenceClickListener
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		addPreferencesFromResource(XmlRes.settings);
		
		findPreference("ClearCache").setOnPreferenceClickListener(this);
		findPreference("ClearHistory").setOnPreferenceClickListener(this);
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		// Any key other than ClearCache takes the history branch; only these two items get this
		// listener.
		if ("ClearCache".equals(preference.getKey()))
			confirm(R.string.clear_cache_dialog_title, R.string.clear_cache_dialog_description, new ClearDataListener(this));
		else
			confirm(R.string.clear_history_dialog_title, R.string.clear_history_dialog_description, new HistoryClearListener(this));
		
		return true;
	}
	
	/**
	 * Both buttons share one listener, so it must tell them apart by the button value it receives.
	 */
	void confirm(int title, int message, DialogInterface.OnClickListener listener)
	{
		new AlertDialog.Builder(this)
			.setTitle(title)
			.setMessage(message)
			.setPositiveButton(android.R.string.ok, listener)
			.setNegativeButton(android.R.string.cancel, listener)
			.show();
	}
}
