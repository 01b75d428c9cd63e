/*
 * Tests the search-suggestion provider through the app's content resolver, turning each returned
 * row into "text|language|data" from its columns 1 to 3. Each test first resets the history, block
 * list and store. suggest runs the query on its own thread while waitFor idles the main looper, so
 * the query and the looper run side by side.
 */
package com.fenlerel.msdict.viewer;

import static org.junit.Assert.*;

import android.database.Cursor;
import android.net.Uri;

import java.util.*;
import java.util.concurrent.FutureTask;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SuggestionsTest
{
	@Before
	public void setUp() throws Exception
	{
		TestSupport.reset();
	}

	/** Asks as the search dialog does; returns "text|language|data" rows. */
	static List<String> suggest(String path) throws Exception
	{
		Uri uri = Uri.parse("content://com.fenlerel.msdict.viewer.suggestions/search_suggest_query" + path);
		FutureTask<Cursor> query = new FutureTask<>(() -> RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null));
		new Thread(query).start();
		// waitFor gives up after about two seconds; the assert then fails the test instead of
		// letting get block.
		assertTrue(TestSupport.waitFor(query::isDone));
		List<String> rows = new ArrayList<>();
		Cursor cursor = query.get();
		// moveToPosition returns false past the last row, which ends the loop, so an empty cursor
		// gives an empty list.
		for (int i = 0; cursor.moveToPosition(i); i++)
			rows.add(cursor.getString(1) + "|" + cursor.getString(2) + "|" + cursor.getString(3));
		cursor.close();
		return rows;
	}

	@Test
	public void suggestsWords() throws Exception
	{
		assertEquals("[home|English|msdict://en-de?idx=8, house|English|msdict://en-de?idx=9, hound -> dog|English|msdict://en-de?k=1&idx=5]",
			suggest("/Ho").toString());
	}

	@Test
	public void prefixRules() throws Exception
	{
		// Every dictionary is asked; a word is kept once per language.
		assertEquals("[bank|English|msdict://en-de?idx=1, bank (river)|English|msdict://en-de?idx=2, bank|Deutsch|msdict://de-en?idx=1]", suggest("/bank").toString());
		// No match, a blank prefix and none at all give no rows.
		assertEquals(0, suggest("/xyz").size() + suggest("/%20").size() + suggest("").size());
	}
}
