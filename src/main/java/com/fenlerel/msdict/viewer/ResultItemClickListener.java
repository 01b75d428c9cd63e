/*
 * Opens the tapped result: the adapter's item is a URL string, as DictionaryAdapter.getItem builds
 * it, and the host's showFragment receives it together with the search fragment.
 */
package com.fenlerel.msdict.viewer;

import android.view.View;
import android.widget.AdapterView;

class ResultItemClickListener implements AdapterView.OnItemClickListener
{
	final SearchFragment				owner;
	
	ResultItemClickListener(SearchFragment owner) { this.owner = owner; }
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) 
	{
		String url = (String)parent.getAdapter().getItem(position);
		
		FragmentHost host = (FragmentHost)owner.getActivity();
		
		host.showFragment(owner, url);
	}
}
