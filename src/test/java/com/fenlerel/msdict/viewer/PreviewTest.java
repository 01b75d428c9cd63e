/*
 * Robolectric tests of PreviewWidgetProvider and ArticlePreviewService with four widgets. previews
 * builds the service from the start intent the app sent, seeds its random source so choices
 * repeat, runs one start command and collects "word|text" from each widget. The tests check that
 * each widget gets a preview, that an update broadcast gives the same result for the same seed,
 * and how a random word is chosen.
 */
package com.fenlerel.msdict.viewer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.widget.TextView;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest
{
	Application app = RuntimeEnvironment.getApplication();
	ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
	int[] ids;

	@Before
	public void setUp() throws Exception
	{
		TestSupport.reset();
		ids = widgets.createWidgets(PreviewWidgetProvider.class, R.layout.app_widget, 4);
	}

	TextView view(int widget, int id)
	{
		return (TextView) widgets.getViewFor(widget).findViewById(id);
	}

	/** Runs the service the app started; returns the sorted "word|text" shown. */
	List<String> previews(long seed) throws Exception
	{
		var service = Robolectric.buildService(ArticlePreviewService.class, shadowOf(app).getNextStartedService()).create();
		service.get().random.setSeed(seed);
		service.startCommand(0, 1);
		List<String> shown = new ArrayList<>();
		for (int id : ids)
		{
			assertTrue(TestSupport.waitFor(() -> view(id, R.id.preview_word) != null && view(id, R.id.preview_word).length() > 0));
			shown.add(view(id, R.id.preview_word).getText() + "|" + view(id, R.id.preview_text).getText());
			// Clearing the word makes the next previews call wait for fresh text instead of the
			// old one.
			view(id, R.id.preview_word).setText("");
		}
		// Sorted so the result doesn't depend on which widget got which word.
		Collections.sort(shown);
		return shown;
	}

	@Test
	public void widgetsPreviewArticles() throws Exception
	{
		// One featured word each; "quixotic" is not in the dictionary: a random word instead.
		String expected = "[apple|noun der Apfel, book|noun das Buch, dog|noun der Hund, house|noun das Haus\nHaus (Deutsch)]";
		assertEquals(expected, previews(0).toString());
		// The update broadcast must start the service again, so previews(0) can run a second time.
		app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, PreviewWidgetProvider.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids));
		TestSupport.settle();
		assertEquals(expected, previews(0).toString());
	}

	@Test
	public void randomWordRules() throws Exception
	{
		// Seed 6 draws "damn" (blocked), then "go", whose article is cut short.
		String go = previews(6).get(2);
		assertTrue(go.startsWith("go|verb gehen; fahren. Idioms\n1. to go home: nach Hause gehen\n"));
		assertEquals(203, go.length());
	}
}
