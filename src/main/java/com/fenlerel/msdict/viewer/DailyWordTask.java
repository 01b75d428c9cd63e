/*
 * Runs the daily word lookup for the extras fragment. An allowed word is shown through the hosting
 * activity, while a blocked one calls showDailyWord again, whose seed isAllowed has already moved
 * on.
 */
package com.fenlerel.msdict.viewer;

import java.util.Random;

class DailyWordTask extends DailyWordLookup
{
    final ExtrasFragment fragment;

    DailyWordTask(ExtrasFragment fragment, DictionaryInfo[] dictionaries, Random random)
    {
	super(dictionaries, random);
	this.fragment = fragment;
    }

    @Override
    public void onComplete()
    {
	super.onComplete();
	if (word != null)
	{
	    if (isAllowed(word, fragment.getActivity()))
	    {
		FragmentHost extrasHost = (FragmentHost) fragment.getActivity();
		if (extrasHost != null)
		    extrasHost.showFragment(fragment, word);
	    }
	    else
		fragment.showDailyWord();
	}
    }
}
