/*
 * Robolectric test of the settings screen's effects on MainActivity. The Main subclass counts
 * options-menu builds so a text-size change can be seen rebuilding the menu. answer taps a
 * preference row, presses a dialog button and settles; OK and CANCEL are the values of
 * DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. The test changes text size, cancels and
 * confirms clearing history, checks result code 2 and its handling, then resets the dictionary and
 * sees the next search set it again.
 */
package com.fenlerel.msdict.viewer;

import static com.fenlerel.msdict.viewer.MainActivityTest.article;
import static com.fenlerel.msdict.viewer.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.ListPreference;
import android.view.View;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.fenlerel.msdict.viewer.data.DictionaryStore;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest
{
	public static class Main extends MainActivity
	{
		int menus;

		@Override
		public boolean onCreateOptionsMenu(Menu menu)
		{
			menus++;
			return super.onCreateOptionsMenu(menu);
		}
	}

	static final int OK = -1, CANCEL = -2;

	static void answer(ListView prefs, int position, int button) throws Exception
	{
		prefs.performItemClick(null, position, position);
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		settle();
	}

	@Test
	public void settings() throws Exception
	{
		TestSupport.reset();
		ActivityController<Main> main = Robolectric.buildActivity(Main.class).setup();
		Main activity = main.get();
		assertTrue(waitFor(() -> article(activity).startsWith("apple")));
		shadowOf(activity).clickMenuItem(R.id.settings);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(".SettingsActivity", intent.getComponent().getShortClassName());
		// The app stops while the settings cover it.
		main.pause().stop();
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
		// The count is read now so only the rebuild caused by the change is measured.
		int menus = activity.menus;
		((ListPreference) settings.findPreference("TextSize")).setValue("large");
		settle();
		assertEquals(menus + 1, activity.menus);

		ListView prefs = settings.getListView();
		answer(prefs, 2, CANCEL);
		// Cancel keeps the one "apple" entry.
		assertEquals(1, ArticleHistory.instance.size());
		answer(prefs, 2, OK);
		assertEquals(0, ArticleHistory.instance.size());
		assertEquals(2, shadowOf(settings).getResultCode());
		View empty = activity.historyFragment.getView().findViewById(android.R.id.empty);
		// The empty view changes only once the result reaches the activity.
		assertEquals(View.INVISIBLE, empty.getVisibility());
		activity.onActivityResult(1, 2, null);
		assertEquals(View.VISIBLE, empty.getVisibility());

		answer(prefs, 1, OK);
		DictionaryStore store = DictionaryStore.getInstance(settings);
		// Row 1 leaves no current dictionary.
		assertNull(store.getCurrentDictionary());
		main.restart().resume();
		// The "large" size shows only after the activity resumes.
		assertEquals(24, activity.articleFragment.articleView.getDocView().getTextSize(), 0);
		activity.search("house");
		assertTrue(waitFor(() -> article(activity).startsWith("house")));
		assertEquals("msdict://en-de", store.getCurrentDictionary());
	}
}
