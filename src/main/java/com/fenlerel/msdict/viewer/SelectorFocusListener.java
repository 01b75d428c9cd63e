/*
 * Shows the dictionary selector while the watched view has focus and removes it from the layout
 * (GONE) when the focus leaves.
 */
package com.fenlerel.msdict.viewer;

import android.view.View;

class SelectorFocusListener 
	implements View.OnFocusChangeListener 
{
	final SearchSmallApp app;
	
	SelectorFocusListener(SearchSmallApp app) { this.app = app; }
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) 
	{
		View selector = app.findViewById(IdResources.dictionary_selector);
		
		if (hasFocus)
			selector.setVisibility(View.VISIBLE);
		else
			selector.setVisibility(View.GONE);
	}
}
