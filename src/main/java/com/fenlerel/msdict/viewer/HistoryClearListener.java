/*
 * On the positive button, empties the shared article history, saves the now empty history and sets
 * result code 2 on the settings activity; any other button leaves the history untouched.
 */
package com.fenlerel.msdict.viewer;

import android.content.DialogInterface;

class HistoryClearListener 
	implements DialogInterface.OnClickListener
{
	final SettingsActivity				activity;
	
	HistoryClearListener(SettingsActivity activity) { this.activity = activity; }
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		ArticleHistory history = ArticleHistory.getInstance(activity);
		
		if (which == DialogInterface.BUTTON_POSITIVE)
		{
			history.clear();
			history.save(activity);
			
			activity.setResult(2);
		}
	}
}
