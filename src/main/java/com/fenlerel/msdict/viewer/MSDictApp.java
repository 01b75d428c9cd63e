package com.fenlerel.msdict.viewer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;

/**
 * The application: shared preferences, the typeface of words and the themed context for dialogs.
 */
public class MSDictApp extends Application
{
    public static SharedPreferences getPreferences(Context context)
    {
	return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static Typeface getTypeface(Context context)
    {
	// Always the platform default; the context is not used.
	return Typeface.DEFAULT;
    }

    public static Context getThemedContext(Activity activity)
    {
	// The activity itself, so dialogs take the activity's own theme.
	return activity;
    }
}
