/*
 * Shows the guide page bundled in the app's assets in a full-screen WebView that is built in code,
 * with no layout resource.
 */
package com.fenlerel.msdict.viewer;

import android.os.Bundle;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * Shows the user guide bundled in assets/userguide.
 */
public class UserGuideActivity extends SherlockActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
	super.onCreate(savedInstanceState);
	WebView view = new WebView(this);
	setContentView(view);
	view.loadUrl("file:///android_asset/userguide/userguide.html");
    }
}
