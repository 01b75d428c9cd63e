/*
 * Forwards a click on the daily word item to the fragment, which starts a new daily word lookup.
 */
package com.fenlerel.msdict.viewer;

import android.view.View;

class DailyClickListener implements View.OnClickListener
{
    final ExtrasFragment fragment;

    DailyClickListener(ExtrasFragment fragment)
    {
	this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
	fragment.showDailyWord();
    }
}
