/*
 * Steps the article controller back when pressed, and only when it has history.
 */
package com.fenlerel.msdict.viewer;

import android.view.View;

class SearchButtonListener 
	implements View.OnClickListener
{
	final SearchSmallApp app;

	SearchButtonListener(SearchSmallApp app)  { this.app = app; }
	
	@Override
	public void onClick(View v) 
	{
		if (app._controller.hasHistory())
			app._controller.goBack();
	}
	
}
