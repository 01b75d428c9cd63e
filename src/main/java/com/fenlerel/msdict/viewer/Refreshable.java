/*
 * Single-method callback that DictionaryAdapter's owner and SourceLookup call to ask for a
 * refresh.
 */
package com.fenlerel.msdict.viewer;

interface Refreshable 
{
	public void refresh();
}
