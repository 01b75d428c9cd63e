/*
 * Robolectric tests of the article screen of MainActivity. One long scenario drives links,
 * history, long presses, lookups, error recovery, activity recreation and text-size preferences
 * against an installed EngineTest.Store, and a second test pins the rules of NavigationHistory.
 * The open helper goes through showFragment and waits until the rendered text starts with the
 * headword and a line break. The click helper fires the ClickableSpan whose covered text equals a
 * label. Each test starts from TestSupport.reset.
 */
package com.fenlerel.msdict.viewer;

import static com.fenlerel.msdict.viewer.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;

import com.fenlerel.msdict.viewer.data.EngineTest;
import com.fenlerel.msdict.viewer.views.DocView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest
{
	@Before
	public void reset()
	{
		TestSupport.reset();
	}

	static String article(MainActivity activity)
	{
		return MainActivityTest.article(activity);
	}

	static void click(MainActivity activity, String text)
	{
		// Fires every span whose text matches; a label with no match does nothing, and the
		// following wait then fails.
		Spanned shown = (Spanned) activity.articleFragment.articleView.getDocView().getText();
		for (ClickableSpan span : shown.getSpans(0, shown.length(), ClickableSpan.class))
			if (shown.subSequence(shown.getSpanStart(span), shown.getSpanEnd(span)).toString().equals(text))
				span.onClick(activity.articleFragment.articleView.getDocView());
	}

	static MainActivity open(MainActivity activity, String url, String headword) throws Exception
	{
		activity.showFragment(null, url);
		// Relies on the headword being the first line of the rendered text, which tells the new
		// article from the one before it.
		assertTrue(url, waitFor(() -> article(activity).startsWith(headword + "\n")));
		return activity;
	}

	@Test
	public void readingLinksAndBack() throws Exception
	{
		EngineTest.Store store = EngineTest.Store.install();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = open(controller.get(), "msdict://en-de?k=1&idx=6", "go");
		assertEquals("msdict://en-de?k=1&idx=6", activity.articleFragment.controller.getCurrentUrl());
		Spanned shown = (Spanned) activity.articleFragment.articleView.getDocView().getText();
		// Index 1 relies on the order in which the renderer sets spans for this article.
		StyleSpan italic = shown.getSpans(0, shown.length(), StyleSpan.class)[1];
		assertEquals(Typeface.ITALIC, italic.getStyle());
		assertEquals("verb", shown.subSequence(shown.getSpanStart(italic), shown.getSpanEnd(italic)).toString());
		assertEquals("go", ArticleHistory.getInstance(activity).get(0).getDisplayText());

		// The anchor link scrolls; the link to another article opens it; back returns to the same place.
		click(activity, "Idioms");
		// Idioms links inside the same article, so only the scroll position changes.
		assertTrue(activity.articleFragment.articleView.getScrollPosition() > 0);
		int idioms = activity.articleFragment.articleView.getDocView().getCurrentOffset();
		click(activity, "home");
		assertTrue(waitFor(() -> article(activity).startsWith("home\n")));
		activity.onBackPressed();
		assertTrue(waitFor(() -> article(activity).startsWith("go\n")));
		// Back is checked by the char offset of the first visible line, not by pixels.
		assertEquals(idioms, activity.articleFragment.articleView.getDocView().getCurrentOffset());
		activity.onBackPressed();
		assertEquals(0, activity.articleFragment.articleView.getScrollPosition());

		// The lookup link's result opens in MainActivity; an outside link goes to the system.
		open(activity, "msdict://en-de?k=2&q=house", "house");
		click(activity, "Haus");
		// LookupTask starts MainActivity from the store's context with NEW_TASK, so the intent
		// shows up on the application shadow, and newIntent feeds it back.
		assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
		Intent found = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("msdict://de-en?k=1&idx=6", found.getDataString());
		controller.newIntent(found);
		assertTrue(waitFor(() -> article(activity).startsWith("Haus\n")));
		open(activity, "msdict://en-de?k=2&q=world", "world");
		click(activity, "example.org");
		// An outside link is started from the activity itself.
		assertEquals("http://example.org/", shadowOf(activity).getNextStartedActivity().getDataString());

		// A word chosen in the article, found or not: a long press starts the action mode of it.
		DocView words = activity.articleFragment.articleView.getDocView();
		// The point (2,2) lies in the first line, the headword "world"; performLongClick turns it
		// into pressOffset.
		words.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, 2, 0));
		words.performLongClick();
		assertEquals("world", activity.articleFragment.articleView.getSelectedWord());
		// Choosing lookup ends the action mode, which clears host.
		activity.articleFragment.host.getMenu().performIdentifierAction(R.id.lookup, 0);
		assertNull(activity.articleFragment.host);
		activity.articleFragment.articleView.lookupWord("tree");
		assertTrue(waitFor(() -> article(activity).startsWith("tree\n")));
		activity.articleFragment.articleView.lookupWord("qwerty");
		// (?s) and loose whitespace let the word sit on its own line of the not-found page.
		assertTrue(waitFor(() -> article(activity).matches("(?s)The word \\s*qwerty\\s*was not found.*")));

		// Unreadable data gives the error page; its link loads the article once the data is back.
		store.broken = true;
		com.fenlerel.msdict.viewer.data.DictionaryStore.reset(activity);
		activity.showFragment(null, "msdict://en-de?k=1&idx=3");
		assertTrue(waitFor(() -> article(activity).contains("could not be read")));
		store.broken = false;
		// Try again succeeds only because broken was cleared first.
		click(activity, "Try again");
		assertTrue(waitFor(() -> article(activity).startsWith("book\n")));

		// A new activity restores the same article at the same place.
		open(activity, "msdict://en-de?k=1&idx=6#idioms", "go");
		int place = activity.articleFragment.articleView.getDocView().getCurrentOffset();
		assertTrue(place > 0);
		MainActivity restored = controller.recreate().get();
		// The wait covers both the article and its offset, since the new activity may restore them
		// at different times.
		assertTrue(waitFor(() -> article(restored).startsWith("go\n")
				&& restored.articleFragment.articleView.getDocView().getCurrentOffset() == place));

		// A new text size shows at once, and one menu reset is pending for a burst of changes.
		float normal = restored.articleFragment.articleView.getDocView().getTextSize();
		// commit, not apply, so the change is written before the checks that follow.
		MSDictApp.getPreferences(restored).edit().putString("TextSize", "large").commit();
		assertTrue(restored.articleFragment.articleView.getDocView().getTextSize() > normal);
		ResetMenuTask pending = restored.articleFragment.resetMenuTask;
		assertNotNull(pending);
		MSDictApp.getPreferences(restored).edit().putString("TextSize", "small").commit();
		// A second change in the burst reuses the pending task instead of making another.
		assertSame(pending, restored.articleFragment.resetMenuTask);
		TestSupport.settle();
		// Once queued work has settled, the field is null again.
		assertNull(restored.articleFragment.resetMenuTask);
	}

	@Test
	public void navigationHistoryRules()
	{
		NavigationHistory history = new NavigationHistory();
		assertNull(history.current());
		history.add("a");
		// setOffset stores the offset on the current entry.
		history.setOffset(10);
		history.add("b");
		history.setOffset(20);
		assertTrue(history.hasBack());
		// pop moves back without removing b, so size stays 2.
		history.pop();
		assertEquals("a", history.current());
		assertEquals(10, history.currentOffset());
		assertEquals(2, history.size());
		// An entry after the current one is dropped by the next add or commit.
		history.add("c");
		assertEquals("[a, c]", history.urls.toString());
		history.pop();
		// After this pop, c is after the current a, so commit leaves only a.
		history.commit();
		assertEquals(1, history.size());
		assertFalse(history.hasBack());
	}
}
