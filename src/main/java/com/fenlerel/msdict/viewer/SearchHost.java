/*
 * Callbacks an activity hosting SearchFragment must provide; the fragment's listeners cast its
 * activity to this type.
 */
package com.fenlerel.msdict.viewer;

public interface SearchHost 
{
	void onSearchRequested(String language);
	void onPopupTouched();
}
