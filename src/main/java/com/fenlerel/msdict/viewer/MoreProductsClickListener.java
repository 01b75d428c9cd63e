/*
 * Forwards a click on the more products item to the fragment, which opens the first product link
 * that starts.
 */
package com.fenlerel.msdict.viewer;

import android.view.View;

class MoreProductsClickListener implements View.OnClickListener
{
    final ExtrasFragment fragment;

    MoreProductsClickListener(ExtrasFragment fragment)
    {
	this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
	fragment.openMoreProducts();
    }
}
