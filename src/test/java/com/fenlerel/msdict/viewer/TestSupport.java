package com.fenlerel.msdict.viewer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.Callable;

/** Waits for the store's worker and the main looper, and reads what a screen shows. */
public class TestSupport
{
	/** Drops the history, block list and store that earlier tests left in this JVM. */
	public static void reset()
	{
		// Nulling these makes the next use build fresh ones.
		ArticleHistory.instance = null;
		BlockList.instance = null;
		com.fenlerel.msdict.viewer.data.EngineTest.Store.install();
	}

	/** Runs the main looper until done holds (or two seconds pass); returns done's last answer. */
	public static boolean waitFor(Callable<Boolean> done) throws Exception
	{
		// 400 rounds of 5 ms sleep give the two-second limit, plus the time spent idling.
		for (int i = 0; i < 400; i++)
		{
			// Idle first, so callbacks posted by the worker have run before done is asked.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call())
				return true;
			Thread.sleep(5);
		}
		return false;
	}

	/** Lets every queued lookup finish. */
	public static void settle() throws Exception
	{
		for (int i = 0; i < 20; i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
		// A last idle runs whatever was posted during the final sleep.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts of the shown text views under view, one a line. */
	public static String screenText(View view)
	{
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	static void collect(View view, StringBuilder out)
	{
		// INVISIBLE and GONE both stop here, so nothing under a hidden view is read.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), out);
	}
}
