/*
 * One store task per dictionary of a SuggestionSearch: matches become suggestion rows, and
 * onComplete advances to the next dictionary and queues a new task, or after the last dictionary
 * notifies whatever waits on the search object. onError does nothing here.
 */
package com.fenlerel.msdict.viewer;

import android.util.Log;

import com.fenlerel.richtext.Document;
import com.fenlerel.msdict.viewer.data.LookupTask;

class SuggestionLookup extends LookupTask
{
	SuggestionSearch search;
	
	SuggestionLookup(SuggestionSearch search)
	{
		super(search.getLookupKey());
		
		this.search = search;
	}
	
	@Override
	public void onResult(int index)
	{
		// Allows up to 5 additions beyond the rows already collected: with 3 rows, up to 8 words
		// are added here.
		int count = 5 + search.getCursor().getCount();
		
		int i = index;
		int n = 0;
		
		// Scans forward from the matched index while the lowercased words still start with the
		// prefix; the first miss or null word ends the scan.
		while (i < getStore().getWordCount() && n < count)
		{
			String word = getStore().getWord(i);
			
			if (word == null)
				break;
			
			word = word.toLowerCase();
			
			if (!word.startsWith(search.getPrefix()))
				break;
			
			String url = search.currentUrl();
			
			// Each word links to its dictionary URL plus its index, so index 42 gives that URL
			// followed by "?idx=42". Rejected duplicates don't count toward n.
			url = url + "?idx=" + Integer.toString(i); 
			
			if (search.addSuggestion(word, url))
				n++;
			
			i++;
		}
	}

	@Override
	public void onItem(String key, Document document, String parameter)
	{
		while (document != null)
		{
			// Only link documents become suggestions. The URL gets the link's URL appended.
			if (document.getType() == Document.LINK)
			{
				String suggestion = document.getString(Document.URL);
				
				String url = search.currentUrl();
				
				url = url + suggestion;

				suggestion = SearchSugguestionsProvider.toSuggestion(document);
				
				search.addSuggestion(suggestion, url);
			}
			
			document = document.next();
		}
	}
	
	@Override
	public void onComplete()
	{
		Log.d("MSDict", "SuggestionLookup.onComplete()");
		
		super.onComplete();
		
		search.advance();
		
		if (search.currentUrl() == null)
		{
			// Calling notify requires holding the lock of the search object itself.
			synchronized (search)
			{
				search.notify();
			}
		}
		else
		{
			SuggestionLookup operation = new SuggestionLookup(search);
			
			getStore().addTask(operation);
		}
	}
	
	@Override
	public void onError(Throwable th) 
	{
	}
}
