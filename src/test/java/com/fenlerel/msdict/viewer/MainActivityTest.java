/*
 * Robolectric tests of MainActivity's search side. article reads the text of the article view, and
 * type fills the search field and fires the IME search action, as a user would. The tests cover
 * the en-de word list (13 words) and prefix search, the not-found page, switching to de-en (12
 * words), the adapter's searching row while a dictionary loads, which URLs move the search, and
 * the popup results on a large screen.
 */
package com.fenlerel.msdict.viewer;

import static com.fenlerel.msdict.viewer.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	@Before
	public void reset()
	{
		TestSupport.reset();
	}

	static String article(MainActivity activity)
	{
		return activity.articleFragment.articleView.getDocView().getText().toString();
	}

	static void type(MainActivity activity, String text)
	{
		EditText field = (EditText) activity.findViewById(IdResources.search_field);
		field.setText(text);
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	@Test
	public void wordListAndSearch() throws Exception
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = (ListView) activity.searchFragment.getView().findViewById(android.R.id.list);
		DictionaryAdapter words = (DictionaryAdapter) list.getAdapter();
		// The list fills in and its first word opens.
		assertTrue(waitFor(() -> words.getCount() == 13 && article(activity).startsWith("apple")));

		type(activity, "hous");
		assertTrue(waitFor(() -> article(activity).startsWith("house")));
		// "hous" selects the first word it prefixes, "house", at position 9.
		assertEquals(9, words.selectedPosition);

		type(activity, "xyz");
		assertTrue(waitFor(() -> article(activity).matches("(?s)The word \\s*xyz\\s*was not found.*")));
		type(activity, "  ");
		// A blank search changes nothing, so the not-found page for "xyz" stays.
		TestSupport.settle();
		assertTrue(article(activity).contains("xyz"));

		// The other language shows the other direction and searches the last text again.
		RadioGroup scope = (RadioGroup) activity.searchFragment.getView().findViewById(R.id.scope_bar);
		((RadioButton) scope.getChildAt(1)).performClick();
		// Switching language repeats the last text, "xyz", in the de-en dictionary.
		assertTrue(waitFor(() -> words.getCount() == 12 && article(activity).matches("(?s)The word \\s*xyz.*")));
		assertEquals("msdict://de-en", words.getDictionaryName());

		list.performItemClick(null, 6, 6);
		assertTrue(waitFor(() -> article(activity).startsWith("Haus")));
	}

	@Test
	public void searchStateAndUrlChecks() throws Exception
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		DictionaryAdapter words = (DictionaryAdapter) activity.searchFragment.getAdapter();
		DictionarySource first = words.source;
		// Showing the other dictionary: while its data loads, the list ends in the searching row.
		words.setDictionary("msdict://de-en");
		words.setSearchPosition(3);
		// While data loads, rows 0–2 plus the searching row at position 3, of view type 1 and not
		// clickable.
		assertEquals(4, words.getCount());
		assertEquals(1, words.getItemViewType(3));
		assertFalse(words.isEnabled(3));
		assertTrue(waitFor(() -> words.getCount() == 12));
		// Once loaded, the searching row gives way to a word row at the same position.
		assertEquals(3, words.selectedPosition);
		assertEquals(0, words.getItemViewType(3));

		// Only a kind-2 URL of the shown dictionary moves the search.
		activity.searchFragment.onTextChanged("msdict://de-en?k=2&q=Haus&idx=6");
		assertEquals(6, words.selectedPosition);
		// A null, a plain word, a kind-2 URL of the other dictionary, a bare root and a kind-1
		// URL.
		String[] others = { null, "Haus", "msdict://en-de?k=2&q=house&idx=9", "msdict://de-en", "msdict://de-en?k=1&idx=2" };
		for (String text : others)
		{
			activity.searchFragment.onTextChanged(text);
			// The text is the assertion message, naming the input that failed.
			assertEquals(text, null, words.getSearch());
		}
		assertEquals(12, words.getCount());
		// A source kept from the first dictionary reads its own words, not the shown one's.
		assertNull(first.getWord(0));
		// The old source returns null until its own data has loaded.
		assertTrue(waitFor(() -> "apple".equals(first.getWord(0))));
	}

	@Test
	@Config(qualifiers = "sw600dp")
	public void popupResults() throws Exception
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		android.view.View popup = (android.view.View) activity.findViewById(IdResources.search_results).getParent();
		assertTrue(popup instanceof PopupLayout);
		// A touch near the top-right corner, at two pixels from the edge, lands outside the
		// results and hides the search fragment.
		popup.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, popup.getWidth() - 2, 2, 0));
		TestSupport.settle();
		assertTrue(activity.searchFragment.isHidden());
	}
}
