/*
 * Waits for results to arrive: on each change it tries to open the first result, and once that
 * succeeds it unregisters itself and clears the fragment's reference.
 */
package com.fenlerel.msdict.viewer;

import android.database.DataSetObserver;

class ResultsObserver
	extends DataSetObserver
{
	final SearchFragment			owner;
	
	ResultsObserver(SearchFragment owner) { this.owner = owner; }
	
	@Override
	public void onChanged()
	{
		if (owner.openFirstResult())
		{
			owner.getAdapter().unregisterDataSetObserver(this);
			owner.observer = null;
		}
	}
	
	@Override
	public void onInvalidated()
	{
		owner.observer = null;
	}
}
