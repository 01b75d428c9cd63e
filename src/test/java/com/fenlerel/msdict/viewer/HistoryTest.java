/*
 * Robolectric tests of the history list and of ArticleHistory itself. rows joins the screen text
 * of every adapter row, building each view without a recycled one; canClear runs the options-panel
 * callbacks on a RoboMenu and reports whether "clear history" is enabled. The first test searches
 * four words, checks newest-first order, opening an old row, deleting checked rows and clearing.
 * The second checks the size cap, moves on re-adding, and that a reload reads only the saved count
 * of entries.
 */
package com.fenlerel.msdict.viewer;

import static com.fenlerel.msdict.viewer.MainActivityTest.article;
import static com.fenlerel.msdict.viewer.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest
{
	@Before
	public void reset()
	{
		TestSupport.reset();
	}

	static String rows(ListView list)
	{
		String out = "";
		for (int i = 0; i < list.getCount(); i++)
			out += screenText(list.getAdapter().getView(i, null, list));
		return out;
	}

	static boolean canClear(MainActivity activity)
	{
		RoboMenu menu = new RoboMenu(activity);
		// 0: the options panel
		activity.onCreatePanelMenu(0, menu);
		activity.onPreparePanel(0, null, menu);
		return menu.findItem(R.id.clear_history).isEnabled();
	}

	@Test
	public void history() throws Exception
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(waitFor(() -> article(activity).startsWith("apple")));
		for (String word : new String[] { "book", "dog", "house" })
		{
			activity.search(word);
			assertTrue(waitFor(() -> article(activity).startsWith(word)));
		}
		activity.getSupportActionBar().setSelectedNavigationItem(1);
		HistoryFragment fragment = activity.historyFragment;
		ListView list = fragment.getView().findViewById(android.R.id.list);
		String rows = rows(list);
		assertEquals("house\ndog\nbook\napple\n", rows);
		// Opening "book" from the list must not reorder it.
		list.performItemClick(null, 2, 2);
		assertTrue(waitFor(() -> article(activity).startsWith("book")));
		assertEquals(rows, rows(list));

		list.setItemChecked(1, true);
		list.setItemChecked(3, true);
		// Rows 1 and 3 are "dog" and "apple".
		fragment.actionMode.getMenu().performIdentifierAction(R.id.deleteHistoryItem, 0);
		// Dropping the singleton makes the next read load the saved history again, so the deletion
		// must have been saved.
		ArticleHistory.instance = null;
		assertEquals("house\nbook\n", rows(list));

		assertTrue(canClear(activity));
		// Clear is clicked twice; afterwards the list is empty and the empty view shows.
		for (int i = 0; i < 2; i++)
			Shadows.shadowOf(activity).clickMenuItem(R.id.clear_history);
		assertEquals("", rows(list));
		assertEquals(View.VISIBLE, fragment.getView().findViewById(android.R.id.empty).getVisibility());
		assertFalse(canClear(activity));
	}

	@Test
	public void articleHistoryRules()
	{
		Context context = RuntimeEnvironment.getApplication();
		ArticleHistory history = ArticleHistory.getInstance(context);
		for (int i = 0; i < 52; i++)
			history.add("u" + i, "w");
		// Re-adding moves to the front, except the entry opened from the list.
		history.add("u10", "w");
		history.setSelectedIndex(5);
		history.add("u47", "w");
		// Trace: 52 adds keep 50, u51 down to u2; re-adding u10 gives u10, u51, u50, u49, u48,
		// u47, so u47 is at index 5, and with index 5 selected it stays there.
		assertEquals("50 u10 u47 u2", history.size() + " " + history.get(0).uri + " " + history.get(5).uri + " " + history.get(49).uri);

		// Keys past the saved size are not read.
		history.save(context);
		history.clear();
		history.add("b", "w");
		history.add("a", "w");
		history.save(context);
		ArticleHistory.instance = null;
		history = ArticleHistory.getInstance(context);
		// The earlier save of 50 entries leaves older keys stored, but only the saved size of 2 is
		// read back.
		assertEquals("2 a b", history.size() + " " + history.get(0).uri + " " + history.get(1).uri);
	}
}
