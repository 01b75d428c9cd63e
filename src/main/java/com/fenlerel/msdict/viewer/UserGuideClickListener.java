/*
 * Forwards a click on the user guide item to the fragment, which starts the user guide activity.
 */
package com.fenlerel.msdict.viewer;

import android.view.View;

class UserGuideClickListener implements View.OnClickListener
{
    final ExtrasFragment fragment;

    UserGuideClickListener(ExtrasFragment fragment)
    {
	this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
	fragment.openUserGuide();
    }
}
