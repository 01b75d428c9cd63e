/*
 * Bridges search progress back to its owning adapter: each callback first lets the search or the
 * refresher act, then tells list observers that the data changed.
 */
package com.fenlerel.msdict.viewer;

class AdapterListener implements SearchListener
{
	final DictionaryAdapter			owner;
	
	AdapterListener(DictionaryAdapter owner) { this.owner = owner; }
	
	@Override
	public void search_updated()
	{
		if (owner.search != null)
			owner.search.finish();
		
		owner.notifyChanged();
	}
	
	@Override
	public void refresh()
	{
		if (owner.refresher != null)
			owner.refresher.refresh();
		
		owner.notifyChanged();
	}
}
