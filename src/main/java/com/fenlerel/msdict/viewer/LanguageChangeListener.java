/*
 * When the search language changes, asks the hosting activity to search again in that language,
 * then replays the fragment's last text so its search position is worked out again.
 */
package com.fenlerel.msdict.viewer;

import com.fenlerel.msdict.viewer.views.SearchLanguageListener;

class LanguageChangeListener implements SearchLanguageListener 
{
	final SearchFragment			owner;
	
	LanguageChangeListener(SearchFragment owner) { this.owner = owner; }
	
	@Override
	public void onLanguageChanged(String language)
	{
		SearchHost host = (SearchHost)owner.getActivity();
		
		host.onSearchRequested(language);
		
		if (owner.currentText != null)
			owner.onTextChanged(owner.currentText);
	}
}
