/*
 * Robolectric tests of MainActivity's extras tab. Each test starts the app, waits for the first
 * article ("apple"), selects navigation item 2 and keeps the extras container, whose children are
 * then tapped by position. The daily-word item must put a URL carrying "?idx=" at the front of
 * ArticleHistory, and the same word must come back after an unrelated search. A second test checks
 * which indexes DailyWordLookup allows when a word is blocked, and that a word is picked only for
 * a dictionary root URL.
 */
package com.fenlerel.msdict.viewer;

import static com.fenlerel.msdict.viewer.MainActivityTest.article;
import static com.fenlerel.msdict.viewer.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.fenlerel.ads.AdsManager;

import java.util.Properties;
import java.util.Random;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ExtrasTest
{
	MainActivity activity;
	ViewGroup items;

	@Before
	public void start() throws Exception
	{
		TestSupport.reset();
		// The purchase flag is static, so it is cleared to start each test in the unpaid state.
		AdsManager.setRemoveAdsPurchased(false);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The tab is switched only after the start-up article has loaded.
		assertTrue(waitFor(() -> article(activity).startsWith("apple")));
		activity.getSupportActionBar().setSelectedNavigationItem(2);
		items = (ViewGroup) activity.findViewById(R.id.extras_container);
	}

	/**
	 * Clicks the child at the given position and returns the activity it started, or null if it
	 * started none.
	 */
	Intent tap(int item)
	{
		items.getChildAt(item).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Waits until the newest history entry carries an index, then returns its URI.
	 */
	String daily() throws Exception
	{
		tap(0);
		assertTrue(waitFor(() -> ArticleHistory.instance.get(0).uri.contains("?idx=")));
		return ArticleHistory.instance.get(0).uri;
	}

	@Test
	public void extras() throws Exception
	{
		assertEquals(6, items.getChildCount());
		String word = daily();
		activity.search("apple");
		assertTrue(waitFor(() -> article(activity).startsWith("apple")));
		// Same day, same word, even though "apple" was opened in between.
		assertEquals(word, daily());

		assertEquals(".UserGuideActivity", tap(1).getComponent().getShortClassName());
		Intent next = tap(2);
		// Joining action and data checks both in one assert.
		assertEquals(Intent.ACTION_VIEW + ProductLinks.urls[0], next.getAction() + next.getDataString());
		tap(3);
		assertTrue(AdsManager.canRemoveAds(activity));
		tap(5);
		assertEquals("Version 1.0\n", screenText(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.version)));
		tap(4);
		// Lets the dialog opened by item 4 appear before its title is read.
		settle();
		assertEquals("English-German", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	/**
	 * Runs a lookup over one dictionary with no properties and returns the chosen URL, or null.
	 */
	static String word(String url)
	{
		DailyWordLookup lookup = new DailyWordLookup(new DictionaryInfo[] { new DictionaryInfo(url, new Properties()) }, new Random());
		lookup.onComplete();
		return lookup.getWord();
	}

	boolean allowed(int index)
	{
		return DailyWordLookup.isAllowed("msdict://en-de?idx=" + index, activity);
	}

	@Test
	public void dailyWordRules() throws Exception
	{
		// "bank (river)" counts as "bank".
		BlockList.getInstance(activity).words.add("bank");
		int seed = DailyWordLookup.dayOfYearSeed();
		assertFalse(allowed(2));
		assertFalse(allowed(4));
		assertTrue(allowed(3));
		assertEquals(seed + 2, DailyWordLookup.dayOfYearSeed());

		// A word is chosen only at the root.
		assertTrue(word("msdict://en-de").matches("msdict://en-de\\?idx=\\d+"));
		assertNull(word("msdict://en-de?idx=3"));
	}
}
