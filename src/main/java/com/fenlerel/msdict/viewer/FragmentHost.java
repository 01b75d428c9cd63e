/*
 * Implemented by activities that show a URI's content on behalf of one of their fragments.
 */
package com.fenlerel.msdict.viewer;

import android.support.v4.app.Fragment;

public interface FragmentHost
{
    void showFragment(Fragment fragment, String uri);
}
