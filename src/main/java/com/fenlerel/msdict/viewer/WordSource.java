package com.fenlerel.msdict.viewer;

/**
 * Words of one dictionary by position; null while the data is not there yet.
 */
interface WordSource
{
	/**
	 * Positions run from 0 to getCount() - 1.
	 */
	public int getCount();
	public String getEntry(int position);
	public String getWord(int position);
}
