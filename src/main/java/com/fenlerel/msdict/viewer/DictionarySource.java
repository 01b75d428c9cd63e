/*
 * Serves the word count, words and entries of one named dictionary from the shared
 * DictionaryStore, which holds one current dictionary at a time. Before each read, ensureLookup
 * checks whether the store holds this dictionary; if not, it queues a SourceLookup, and the read
 * returns 0 or null until that lookup completes and notifies the adapter.
 */
package com.fenlerel.msdict.viewer;

import com.fenlerel.msdict.viewer.data.DictionaryStore;

class DictionarySource implements WordSource
{
	final DictionaryAdapter	owner;
	
	int										count;
	/**
	 * The pending SourceLookup, or null; SourceLookup.onComplete clears it.
	 */
	SourceLookup					lookup;
	boolean								checked;
	String								dictionaryName;
	
	public DictionarySource(DictionaryAdapter owner, String dictionaryName)
	{
		this.owner = owner;
		
		// -1 means the count is unknown; getCount or SourceLookup.onComplete fills it in later.
		this.count = -1;
		this.checked = false;
		this.dictionaryName = dictionaryName;
	}
	
	@Override
	public int getCount()
	{
		if (count < 0)
		{
			if (ensureLookup(false))
				return 0;
			
			count = DictionaryStore.getInstance(owner.getActivity()).getWordCount();
		}
		
		return count;
	}

	@Override
	public String getEntry(int position)
	{
		if (ensureLookup(false))
			return null;
		
		String entry = DictionaryStore.getInstance(owner.getActivity()).getEntry(position);
		
		if (entry == null)
			ensureLookup(true);
		
		return entry;
	}
	
	/**
	 * Returns true when the store can't answer yet. force queues a load even if the store reports
	 * this dictionary as current, which the readers use after getting null. A pending lookup for
	 * this name is kept instead of being queued twice; one for another name is removed first.
	 */
	boolean ensureLookup(boolean force)
	{
		DictionaryStore store = DictionaryStore.getInstance(owner.getActivity());
		
		if (force || !dictionaryName.equals(store.getCurrentDictionary()))
		{
			if (lookup != null)
			{
				if (lookup.getKey().equals(dictionaryName))
					return true;
				
				store.removeTask(lookup);
			}
			
			lookup = new SourceLookup(this, dictionaryName);
			store.addTask(lookup);
			
			return true;
		}
		
		return false;
	}
	
	public String getDictionaryName() { return dictionaryName; }

	@Override
	public String getWord(int position)
	{
		if (ensureLookup(false))
			return null;
		
		String word = DictionaryStore.getInstance(owner.getActivity()).getWord(position);
		
		if (word == null)
			ensureLookup(true);
		
		return word;
	}
}
