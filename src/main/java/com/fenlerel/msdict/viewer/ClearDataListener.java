/*
 * Dialog click handler that resets the stored dictionary data through DictionaryStore, using the
 * application context, and only for the positive button; any other button does nothing.
 */
package com.fenlerel.msdict.viewer;

import android.content.DialogInterface;

import com.fenlerel.msdict.viewer.data.DictionaryStore;

class ClearDataListener 
	implements DialogInterface.OnClickListener 
{
	final SettingsActivity	activity;
	
	ClearDataListener(SettingsActivity activity) { this.activity = activity; }
	
	@Override
	public void onClick(DialogInterface dialog,  int which)
	{
		if (which == DialogInterface.BUTTON_POSITIVE)
			DictionaryStore.reset(activity.getApplicationContext());
	}
}
