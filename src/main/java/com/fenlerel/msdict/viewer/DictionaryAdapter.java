/*
 * Feeds a list view with the words of one named dictionary, optionally cut short at a search
 * position. setDictionary replaces the DictionarySource and cancels any SearchState;
 * setSearchPosition creates, moves or drops the SearchState, whose listener (an AdapterListener)
 * calls back into this adapter. While a search exists, list positions are mapped to dictionary
 * indexes through it, and the row at its search position is drawn with a separate "searching"
 * layout. Items are returned as URL strings made from the dictionary name and the mapped index.
 */
package com.fenlerel.msdict.viewer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlerel.msdict.engine.core.url.UrlBuilder;
import com.fenlerel.msdict.viewer.text.TextFormatter;

/** Renders a list of words from a dictionary. */
public class DictionaryAdapter extends BaseAdapter
{
	protected Activity							activity;
	protected Refreshable				refresher;
	
	DictionarySource							source = null;
	/**
	 * Null when no search is in progress; AdapterListener reads it and calls finish on it.
	 */
	SearchState										search;
	final SearchListener					listener = new AdapterListener(this);

	public void 									setActivity(Activity activity) { this.activity = activity; }
	/**
	 * The old search was built over the previous source, so it is cancelled and dropped; a null
	 * name leaves the source null, and getCount then returns 0.
	 */
	public void 									setDictionary(String name)
	{
		source = null;
		if (search != null)
		{
			search.cancel();
			search = null;
		}
			
		if (name != null)
			source = new DictionarySource(this, name);
		
		notifyChanged();
	}
	
	@Override
	public boolean areAllItemsEnabled() { return false; }
	
	public void setSearchPosition(int position)
	{
		// -1 means no search: the field is cleared before cancel runs, so anything the cancel
		// triggers already sees no search.
		if (position == -1)
		{
			SearchState old = this.search;
			
			this.search = null;
		
			if (old != null)
				old.cancel();
		}
		else
		{
			// A new SearchState captures the current source; a change of dictionary goes through
			// setDictionary, which discards it.
			if (search == null)
				search = new SearchState(source, listener, position);
			else
				search.setPosition(position);
		}
	}

	public Activity getActivity() { return activity; }
	
	public String getDictionaryName() { return source == null ? null : source.getDictionaryName(); }
	public SearchState getSearch() { return search; }
	
	@Override
	public int getCount()
	{
		if (source == null)
			return 0;
		
		if (search != null)
		{
			// A non-negative search position cuts the list there: position 7 gives 7 rows, or 8
			// while the search is active, the extra one being the searching row at index 7. A
			// negative position falls back to the full word count.
			int c = search.getSearchPosition();
			if (c >= 0)
			{
				if (search.isActive())
					c++;
				
				return c;
			}
		}
		
		return source.getCount();
	}

	@Override
	public Object getItem(int position)
	{
		int index = position;
		
		if (search != null)
			index = search.mapPosition(position);
		
		// Builds a kind 1 URL for the mapped index; the item is the dictionary name, "?", then
		// that URL.
		UrlBuilder url = new UrlBuilder();
		
		url.setKind ((byte) 1);
		url.setIndex(index);
		
		return getDictionaryName() + "?" + url.toString();
	}

	@Override
	public long getItemId(int position)
	{
		// The id is the list position, not the mapped dictionary index.
		return position;
	}
	
	@Override
	public int getItemViewType(int position)
	{
		// Type 1 marks the searching row; getViewTypeCount returns 2 so that recycled views are
		// kept apart by type.
		if (search != null && search.getSearchPosition() == position)
			return 1;
		
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View view = convertView;
		
		if (getItemViewType(position) == 1) // searching
		{
			// The searching layout holds no row data, so a recycled view of that type is reused as
			// it is.
			if (view == null)
				view = View.inflate(parent.getContext(), LayoutRes.searching, null);
		}
		else
		{
			// Word rows take the base adapter's view and fill its text field; a null word, as
			// DictionarySource returns while its dictionary is loading, clears the text.
			view = super.getView(position, view, parent);
		
			TextView text = (TextView)view.findViewById(IdResources.text);
			
			int index = position;
			
			if (search != null)
				index = search.mapPosition(position);
			
			String item = source.getWord(index);
			
			if (item != null)
				text.setText(TextFormatter.format(item, MSDictApp.getTypeface(activity)));
			else
				text.setText(null);
		}
		
		return view;
	}
	
	@Override
	public int getViewTypeCount() 
	{
		return 2;
	}

	@Override
	public boolean isEmpty()
	{
		return getCount() == 0;
	}
	
	@Override
	public boolean isEnabled(int position) 
	{
		// Only the searching row of an active search is disabled, which is why areAllItemsEnabled
		// returns false.
		return search == null || !search.isActive() || position != search.getSearchPosition();
	}

}
