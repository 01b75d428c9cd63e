package com.fenlerel.msdict.viewer;

/**
 * A word searched in the list: active while the dictionary data loads, when the list ends in the
 * "searching" row at the word's position; once finished, the word's row is marked.
 */
class SearchState
{
	final DictionarySource			source;
	SearchListener					listener;
	int								position;
	/**
	 * active ends with finish, abort or cancel. finished is set only by finish.
	 */
	boolean							active;
	boolean							finished;
	
	SearchState(DictionarySource source, SearchListener listener, int position)
	{
		this.source = source;
		this.listener = listener;
		
		setPosition(position);
	}
	
	/**
	 * A word whose data is already there finishes the search at once.
	 */
	void setPosition(int position)
	{
		this.position = position;
		this.active = true;
		this.finished = false;
		
		// Can finish during the constructor, so the listener may be called before the constructor
		// has returned.
		if (source != null && source.getWord(position) != null)
		{
			finish();
			
			if (listener != null)
				listener.search_updated();
		}
	}
	
	/** The position of the searching row, or -1 once the search is finished. */
	int getSearchPosition() { return finished ? -1 : position; }
	
	boolean isActive() { return active; }
	
	/**
	 * Positions are passed through unchanged.
	 */
	int mapPosition(int position) { return position; }
	
	void finish()
	{
		active = false;
		finished = true;
		
		if (source != null)
			source.owner.setSelectedPosition(position);
	}
	
	/** Stops at the word's position without the searching row, as the data could not be read. */
	void abort() { active = false; }
	
	void cancel()
	{
		active = false;
		// Without the listener, a later setPosition notifies no one.
		listener = null;
	}
}
