/*
 * Collects search suggestions for a prefix from every dictionary in the store, one after another,
 * into a MatrixCursor. index selects the current dictionary: run queues the first
 * SuggestionLookup, and each lookup advances index when done. Once index passes the last
 * dictionary, the search object is notified so that a waiting thread can read the cursor. The
 * lookup key pairs the current dictionary URL with a kind 0 query URL for the prefix.
 */
package com.fenlerel.msdict.viewer;

import android.app.SearchManager;
import android.database.Cursor;
import android.database.MatrixCursor;

import com.fenlerel.msdict.engine.core.url.UrlBuilder;
import com.fenlerel.msdict.viewer.data.DictionaryStore;

class SuggestionSearch implements Runnable 
{
	final SearchSugguestionsProvider provider;
	
	MatrixCursor		cursor;
	int							index;
	String					key;
	String 					prefix;
	
	public SuggestionSearch(SearchSugguestionsProvider provider, String prefix)
	{
		this.provider = provider;
		
		cursor = new MatrixCursor(SearchSugguestionsProvider.COLUMNS);
		index = 0;
		// Stored in lowercase because SuggestionLookup compares it with lowercased words; the key
		// below keeps the prefix as typed.
		this.prefix = prefix.toLowerCase();
		
		UrlBuilder url = new UrlBuilder();
		
		url.setKind((byte) 0);
		url.setQuery(prefix);
		
		key = url.toString();
	}
	
	public String currentUrl()
	{
		DictionaryInfo[] dictionaries = DictionaryStore.getInstance(provider.getContext()).getDictionaries();
		
		// Null ends the chain: there are no dictionaries, or all of them have been visited.
		if (dictionaries == null || index >= dictionaries.length)
			return null;
		
		return dictionaries[index].getUrl();
	}

	boolean addSuggestion(String suggestion, String url) 
	{
		DictionaryStore store = DictionaryStore.getInstance(provider.getContext());
		
		// A linear scan for duplicates: a row with the same text and the store's current language
		// rejects the suggestion, while the same text in another language is still added.
		if (cursor.moveToFirst())
		{
			int textColumn = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1);
			int languageColumn = cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_2);
			
			do 
			{
				String text = cursor.getString(textColumn);
				
				if (text.equals(suggestion))
					if (cursor.getString(languageColumn).equals(store.getLanguage()))
						return false;
				
			} while (cursor.moveToNext());
		}
		
		// Values in COLUMNS order: an id equal to the row count before adding (0, 1, 2, ...), the
		// suggestion, the store's language and the URL.
		String[] row = { Long.toString(cursor.getCount()), suggestion, store.getLanguage(), url };
		
		cursor.addRow(row);
		
		return true;
	}
	
	public String getLookupKey() { return currentUrl() + "?" + key; }
	public String getPrefix() { return prefix;	}
	
	Cursor getCursor() { return cursor; }
	void advance() { index++; }
	
	@Override
	public void run()
	{
		// With no dictionary to search, waiters are notified at once and no task is queued.
		if (currentUrl() == null)
			synchronized (this)
			{
				this.notify();
					
				return;
			}
		
		SuggestionLookup operation = new SuggestionLookup(this);
			
		DictionaryStore.getInstance(provider.getContext()).addTask(operation);
	}
}
