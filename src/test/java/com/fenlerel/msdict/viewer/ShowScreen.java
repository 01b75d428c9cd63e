package com.fenlerel.msdict.viewer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts an activity (-Dactivity, MainActivity by default) under Robolectric, types -Dinput into its
 * search field, or opens it when it is a msdict:// URL, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowScreen
{
	@Test
	public void show() throws Exception
	{
		String name = System.getProperty("activity", "MainActivity");
		String input = System.getProperty("input");
		// The name is resolved in this package and must be an Activity subclass, or asSubclass
		// throws ClassCastException.
		Class<? extends Activity> type = Class.forName("com.fenlerel.msdict.viewer." + name).asSubclass(Activity.class);
		Intent intent = new Intent();
		// A URL opens as the starting intent; any other input is typed in after start.
		if (input != null && input.startsWith("msdict:"))
			intent = new Intent(MainActivity.ACTION_DICTIONARY_SEARCH, Uri.parse(input));
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		// Lets background loading finish before the field is used or the screen is read.
		TestSupport.settle();
		if (input != null && !input.startsWith("msdict:"))
		{
			EditText field = (EditText) activity.findViewById(IdResources.search_field);
			field.setText(input);
			field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
			TestSupport.settle();
		}
		System.out.println("== " + name + (input == null ? "" : " (" + input + ")"));
		System.out.println(TestSupport.screenText(activity.getWindow().getDecorView()));
	}
}
