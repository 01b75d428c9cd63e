/*
 * Robolectric tests of SearchSmallApp. When ads removal is bought it looks words up in place, with
 * a progress view, a back button and lookup of text copied to the clipboard; unpaid, it hands the
 * search to MainActivity as a kind-2 msdict URL and finishes. shows checks how the article starts
 * and search types a word and fires the IME search action. tearDown clears the static purchase
 * flag so other tests start unpaid.
 */
package com.fenlerel.msdict.viewer;

import static com.fenlerel.msdict.viewer.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.fenlerel.ads.AdsManager;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SearchSmallAppTest
{
	@Before
	public void setUp() throws Exception
	{
		TestSupport.reset();
	}

	@After
	public void tearDown()
	{
		AdsManager.setRemoveAdsPurchased(false);
	}

	static boolean shows(SearchSmallApp a, String start)
	{
		return a._controller.articleView.getDocView().getText().toString().startsWith(start);
	}

	static EditText search(SearchSmallApp a, String text)
	{
		EditText field = (EditText) a.findViewById(R.id.search_field);
		field.setText(text);
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		return field;
	}

	@Test
	public void searchesInPlace() throws Exception
	{
		AdsManager.setRemoveAdsPurchased(true);
		SearchSmallApp a = Robolectric.buildActivity(SearchSmallApp.class).setup().get();
		View progress = a.findViewById(R.id.progress);
		// Switches to the second dictionary, where "haus" is looked up.
		a.findViewById(R.id.dictionary2).performClick();
		EditText field = search(a, "haus");
		assertEquals(View.VISIBLE, progress.getVisibility());
		assertTrue(waitFor(() -> shows(a, "Haus")));
		assertEquals(View.GONE, progress.getVisibility());
		// One article so far, so there is nothing to go back to.
		assertFalse(a._btnBack.isEnabled());
		search(a, "Hund");
		assertTrue(waitFor(() -> shows(a, "Hund") && a._btnBack.isEnabled()));
		a._btnBack.performClick();
		assertTrue(waitFor(() -> shows(a, "Haus")));

		ClipboardManager clipboard = a.getSystemService(ClipboardManager.class);
		clipboard.setPrimaryClip(ClipData.newPlainText(null, "Baum"));
		assertTrue(waitFor(() -> shows(a, "Baum")));
		// Text from the clipboard is looked up and the field is cleared.
		assertEquals("", field.getText().toString());
		field.setText("x");
		// A clip without text is ignored: the field and the article stay.
		clipboard.setPrimaryClip(ClipData.newIntent(null, new Intent()));
		TestSupport.settle();
		assertEquals("x", field.getText().toString());
		assertTrue(shows(a, "Baum"));
	}

	@Test
	public void unpaidOpensTheMainApp()
	{
		SearchSmallApp a = Robolectric.buildActivity(SearchSmallApp.class).setup().get();
		search(a, "house");
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(MainActivity.ACTION_DICTIONARY_SEARCH, started.getAction());
		assertEquals("msdict://en-de?k=2&q=house", started.getDataString());
		assertTrue(a.isFinishing());
	}

	@Test
	public void recreatedKeepsArticles() throws Exception
	{
		AdsManager.setRemoveAdsPurchased(true);
		var c = Robolectric.buildActivity(SearchSmallApp.class).setup();
		search(c.get(), "house");
		assertTrue(waitFor(() -> shows(c.get(), "house")));
		search(c.get(), "tree");
		assertTrue(waitFor(() -> shows(c.get(), "tree")));
		SearchSmallApp a = c.recreate().get();
		// After recreation both the last article and the back history survive.
		assertTrue(waitFor(() -> shows(a, "tree") && a._btnBack.isEnabled()));
	}
}
