/*
 * Opens the fragment's dialog for the dictionary at the index given at construction; index 0 also
 * serves the single item shown when all dictionaries share a version.
 */
package com.fenlerel.msdict.viewer;

import android.view.View;

class ArticleClickListener implements View.OnClickListener
{
    final ExtrasFragment fragment;
    int index;

    ArticleClickListener(ExtrasFragment fragment, int index)
    {
	this.fragment = fragment;
	this.index = index;
    }

    @Override
    public void onClick(View v)
    {
	fragment.showErrorDialog(index);
    }
}
