package com.fenlerel.msdict.viewer;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short message to the user.
 */
public class Messages
{
    public static void show(Context context, String format, Object... args)
    {
	// Without arguments String.format still runs, so a literal % must be written %%.
	String text = args == null ? format : String.format(format, args);
	Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
