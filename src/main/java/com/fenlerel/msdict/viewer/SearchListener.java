package com.fenlerel.msdict.viewer;

/**
 * Told by a search when its result is in, or when the list must be redrawn.
 */
interface SearchListener
{
	/**
	 * search_updated comes when the state changes, even at once during setPosition.
	 */
	public void search_updated();
	public void refresh();
}
