/*
 * Store task that loads one dictionary for a DictionarySource and reports back to its adapter. On
 * completion it clears the source's pending lookup, fills in an unknown word count and, unless an
 * error came first, runs onStart to refresh the list and finish the search. On error it aborts any
 * search and asks the refresher to refresh.
 */
package com.fenlerel.msdict.viewer;

import com.fenlerel.msdict.viewer.data.LookupTask;

class SourceLookup extends LookupTask
{
	final DictionarySource				source;
	boolean 											failed = false;
	
	SourceLookup(DictionarySource source, String name) 
	{
		super(name); 
		this.source = source;
	}
	
	@Override
	public void onComplete() 
	{
		source.lookup = null;
		
		if (source.count < 0)
			source.count = getStore().getWordCount();
		
		// onStart runs here only after a successful load; failed is then cleared.
		if (!failed)
			onStart();
		
		failed = false;
		
		super.onComplete();
	}
	
	@Override
	public void onError(Throwable th) 
	{
		failed = true;
		
		if (source.owner.getSearch() != null)
		{
			source.owner.getSearch().abort();
			
			if (source.owner.refresher != null)
				source.owner.refresher.refresh();
		}
		
		super.onError(th);
	}
	
	String getKey() { return getQuery(); }
	
    @Override
	public void onUpdate() 
	{
		source.owner.notifyChanged();
	}
	
	@Override
	public void onStart() 
	{
		source.owner.notifyChanged();
		
		SearchState search = source.owner.getSearch();
		
		if (search != null)
			search.finish();
	}
}
