/*
 * Handles the keyboard action of the search field: hides the soft keyboard and searches for the
 * field's text through the controller. Every action id is treated alike, and returning true marks
 * the event as consumed.
 */
package com.fenlerel.msdict.viewer;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchActionListener 
	implements TextView.OnEditorActionListener
{
	final SearchSmallApp app;
	
	SearchActionListener(SearchSmallApp app) { this.app = app; }
	
	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event)
	{
		Context context = view.getContext();
		
		String query = view.getText().toString();
		
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		
		// HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
		imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		
		app._controller.search(query);
		
		return true;
	}
}
