/*
 * Robolectric tests of FlashcardActivity, which quizzes on the words in ArticleHistory. start
 * fills the history from uri/word pairs before building the activity; shown reads the side that is
 * visible, the article when its view is shown and the word otherwise; tap clicks a view and runs
 * the main looper for 500 ms so a card turn can finish. The tests cover card order, turning,
 * scoring, an empty history and an answer given during a turn.
 */
package com.fenlerel.msdict.viewer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class FlashcardTest
{
	@Before
	public void setUp() throws Exception
	{
		TestSupport.reset();
	}

	static FlashcardActivity start(String... entries)
	{
		ArticleHistory history = ArticleHistory.getInstance(RuntimeEnvironment.getApplication());
		// Entries are read as uri, word pairs; an odd count throws on the last missing word.
		for (int i = 0; i < entries.length; i += 2)
			history.add(entries[i], entries[i + 1]);
		return Robolectric.buildActivity(FlashcardActivity.class).setup().get();
	}

	static String shown(FlashcardActivity a)
	{
		return (a.articleView.getVisibility() == View.VISIBLE ? a.articleView.getDocView() : a.wordView).getText().toString();
	}

	static void tap(FlashcardActivity a, int id)
	{
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	@Test
	public void historyTest() throws Exception
	{
		FlashcardActivity a = start("msdict://en-de?k=1&idx=0", "apple", "msdict://en-de?k=1&idx=3", "book", "msdict://de-en?k=1&idx=6", "Haus");
		// The word added last is shown first.
		assertEquals("Haus", shown(a));
		tap(a, R.id.flashcard_card);
		assertTrue(TestSupport.waitFor(() -> shown(a).startsWith("Haus\nSubstantiv house")));
		tap(a, R.id.flashcard_known);
		assertEquals("book", shown(a));
		tap(a, R.id.flashcard_unknown);
		tap(a, R.id.flashcard_known);
		// The score is known over answered: 2 of 3 shows as 67%.
		assertEquals("Known: 2\nUnknown: 1\nScore: 67%", shown(a));
	}

	@Test
	public void emptyHistory()
	{
		FlashcardActivity a = start();
		tap(a, R.id.flashcard_card);
		assertEquals("There are no words in the history to test.", shown(a));
	}

	@Test
	public void flipRules() throws Exception
	{
		FlashcardActivity a = start("msdict://en-de?k=1&idx=0", "apple", "msdict://en-de?k=1&idx=3", "book");
		// A tap on the article turns it back.
		tap(a, R.id.flashcard_card);
		assertTrue(TestSupport.waitFor(() -> shown(a).startsWith("book\n")));
		tap(a, R.id.flashcard_card);
		assertEquals("book", shown(a));
		// An answer during a turn stops it.
		a.findViewById(R.id.flashcard_card).performClick();
		tap(a, R.id.flashcard_known);
		assertEquals("apple", shown(a));
	}
}
