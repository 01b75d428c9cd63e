/*
 * Forwards every touch on the popup's dimmed area to the hosting activity and returns false, so
 * the event still goes on to normal handling.
 */
package com.fenlerel.msdict.viewer;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener 
{
	final SearchFragment					owner;
	
	PopupTouchListener(SearchFragment owner) { this.owner = owner; }
	
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		SearchHost host = (SearchHost)owner.getActivity();
		
		host.onPopupTouched();
		
		return false;
	}
}
