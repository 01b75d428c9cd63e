/*
 * Forwards a click on the about item of the extras screen to the fragment, which opens the about
 * dialog.
 */
package com.fenlerel.msdict.viewer;

import android.view.View;

class AboutClickListener implements View.OnClickListener
{
    final ExtrasFragment fragment;

    AboutClickListener(ExtrasFragment fragment)
    {
	this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
	fragment.showAboutDialog();
    }
}
