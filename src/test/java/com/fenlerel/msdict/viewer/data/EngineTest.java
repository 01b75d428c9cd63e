/*
 * Tests the dictionary store's URL helpers and its lookups against the sample assets. Store
 * replaces the app's store and can fail every read, hold .png reads on a latch, and count
 * entries.txt reads. Recorder turns each LookupTask callback into one line, so a lookup's
 * callbacks can be compared as a list. run queues a task and returns its lines once "complete"
 * shows up, or when waitFor's time runs out without failing.
 */
package com.fenlerel.msdict.viewer.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fenlerel.msdict.engine.client.net.NetworkException;
import com.fenlerel.msdict.engine.client.url.Url;
import com.fenlerel.msdict.engine.client.url.UrlQuery;
import com.fenlerel.msdict.engine.core.url.ParsedUrl;
import com.fenlerel.msdict.engine.core.url.UrlBuilder;
import com.fenlerel.msdict.engine.core.url.UrlParser;
import com.fenlerel.msdict.viewer.TestSupport;
import com.fenlerel.richtext.Document;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class EngineTest
{
	/** Reads the real assets, or fails every read while broken; counts the entries files read. */
	public static class Store extends DictionaryStore
	{
		/**
		 * While true, open throws IOException for every path before any read reaches the real
		 * assets.
		 */
		public boolean broken;
		/**
		 * When set, each .png open waits until the latch reaches zero; an interrupt while waiting
		 * becomes an IOException.
		 */
		public CountDownLatch pictures;
		/**
		 * Counted before super.open, so an entries file that then fails to open is still counted.
		 */
		int entriesRead;

		Store(Context context) { super(context); }

		/** Puts a new Store in place of the app's. */
		public static Store install()
		{
			Store store = new Store(RuntimeEnvironment.getApplication());
			// instance is a static field of DictionaryStore, so lookups that go through it now
			// reach this store.
			instance = store;
			return store;
		}

		@Override
		protected InputStream open(String path) throws IOException
		{
			if (broken)
				throw new IOException("unreadable " + path);
			if (pictures != null && path.endsWith(".png"))
				try { pictures.await(); } catch (InterruptedException e) { throw new IOException(e); }
			if (path.endsWith("entries.txt"))
				entriesRead++;
			return super.open(path);
		}
	}

	/** Records the callbacks it gets, one line each. */
	static class Recorder extends LookupTask
	{
		final List<String> calls = new ArrayList<String>();
		Document document;

		Recorder(String url) { super(url); }

		@Override public void onStart() { calls.add("start"); }
		@Override public void onComplete() { calls.add("complete"); }
		@Override public void onResult(int index) { calls.add("result " + index); }
		@Override public void onItem(String key, Document first, String p)
		{
			// Items form a chain walked by next until null, giving one line per item with its URL
			// and text.
			for (Document d = first; d != null; d = d.next())
				calls.add("item " + d.getString(Document.URL) + " " + d.getText());
		}
		@Override public void setWord(String word) { calls.add("word " + word); }
		@Override public void onArticleLoaded(String headword, Document d, String url)
		{
			// Keeps the latest article's document so tests can inspect its structure.
			document = d;
			calls.add("article " + headword + " " + url);
		}
		@Override public void onEmpty(String word) { calls.add("empty " + word); }
		@Override public void onStream(String url, int format, InputStream s) { calls.add("stream " + format); }
		@Override public void onError(Throwable e) { calls.add("error " + e.getClass().getSimpleName()); }
	}

	Store store;

	@Before
	public void setUp()
	{
		store = Store.install();
	}

	List<String> run(String url) throws Exception
	{
		final Recorder task = new Recorder(url);
		store.addTask(task);
		// waitFor's answer is ignored here; if "complete" never comes, the caller's assertion
		// fails on the partial list.
		TestSupport.waitFor(() -> task.calls.contains("complete"));
		return task.calls;
	}

	@Test
	public void urlsRoundTrip() throws Exception
	{
		UrlBuilder builder = new UrlBuilder();
		builder.setKind((byte) 2);
		builder.setQuery("bank (river)");
		builder.setIndex(3);
		UrlParser parser = UrlParser.parse(builder.toString());
		assertEquals(2, parser.getKind());
		assertEquals("bank (river)", parser.getQuery());
		assertEquals(3, parser.getIndex());
		// A query with no kind parses as kind 1.
		assertEquals(1, UrlParser.parse("idx=7").getKind());

		Url base = Url.parse("msdict://en-de?k=1&idx=6");
		// A fragment-only reference keeps the base's query, a query-only reference replaces it,
		// and an absolute URL comes back as given.
		assertEquals("msdict://en-de?k=1&idx=6#idioms", Url.resolve(base, "#idioms").toString());
		assertEquals("msdict://en-de?k=2&q=x", Url.resolve(base, "?k=2&q=x").toString());
		assertEquals("http://example.org/a?b#c", Url.resolve(base, "http://example.org/a?b#c").toString());
		assertEquals("en-de", base.getDictionary());
		assertEquals("k=1&idx=6", base.getWord());

		ParsedUrl parsed = ParsedUrl.parse("msdict://en-de?k=2&q=go#idioms");
		assertEquals("msdict://en-de", parsed.getDictionaryName());
		assertEquals("k=2&q=go", parsed.getPath());
		// A bare word with no scheme has no dictionary name.
		assertNull(ParsedUrl.parse("house").getDictionaryName());

		UrlQuery query = new UrlQuery();
		assertTrue(query.parse("k=2&q=house.png"));
		assertEquals(2, query.getType());
		// Without a k kind, parse returns false.
		assertFalse(new UrlQuery().parse("q=house"));
		assertTrue(UrlParser.isLookupUrl("msdict://de-en?k=0&q=Haus"));
		assertTrue(UrlParser.isAudioUrl("?k=2&q=hello.spx"));
		assertFalse(UrlParser.isAudioUrl("?k=2&q=house.png"));
	}

	@Test
	public void lookupsAgainstTheSampleData() throws Exception
	{
		assertEquals("[start, complete]", run("msdict://en-de").toString());
		assertEquals("msdict://en-de", store.getCurrentDictionary());
		// With 12 words, say, count - 4 is 8 and names "house".
		assertEquals("house", store.getWord(store.getWordCount() - 4));

		// By word: an exact match, else the first headword with that start, else nothing.
		assertEquals("[word House, article house msdict://en-de?k=2&q=House&idx=9, complete]", run("msdict://en-de?k=2&q=House").toString());
		// "wat" has no exact match, so the first headword with that start, "water" at 11, is used,
		// and the #f fragment stays on the article URL.
		assertEquals("[word wat, article water msdict://en-de?k=2&q=wat&idx=11#f, complete]", run("msdict://en-de?k=2&q=wat#f").toString());
		assertEquals("[word xyz, empty xyz, complete]", run("msdict://en-de?k=2&q=xyz").toString());

		// By index, relative to the current dictionary, with the header and the markup's elements.
		Recorder byIndex = new Recorder("?k=1&idx=0");
		store.addTask(byIndex);
		TestSupport.waitFor(() -> byIndex.calls.contains("complete"));
		assertEquals("article apple msdict://en-de?k=1&idx=0", byIndex.calls.get(0));
		assertEquals(Document.HEADER, byIndex.document.first().getType());
		// The text joins the header and body pieces with no separator added, hence "applenoun".
		assertEquals("applenoun der Apfel", byIndex.document.getText());

		// A prefix gives the first match and the aliases as links; a file is streamed.
		assertEquals("[result 8, item ?k=1&idx=5 hound -> dog, complete]", run("msdict://en-de?k=0&q=ho").toString());
		// No headword starts with "qq", so the result index is -1.
		assertEquals("[result -1, complete]", run("msdict://en-de?k=0&q=qq").toString());
		assertEquals("[stream 2, complete]", run("msdict://en-de?k=2&q=hello.spx").toString());
	}

	@Test
	public void unreadableDataAndReset() throws Exception
	{
		run("msdict://de-en");
		// Opening de-en reads its entries file once.
		assertEquals(1, store.entriesRead);
		store.broken = true;
		// Read data stays usable; dropped data can't be read again while broken.
		assertEquals("[word Haus, article Haus msdict://de-en?k=2&q=Haus&idx=6, complete]", run("msdict://de-en?k=2&q=Haus").toString());
		// Resetting drops the current dictionary, so the next lookup has to open the files again
		// and fails with NetworkException.
		DictionaryStore.reset(RuntimeEnvironment.getApplication());
		assertNull(store.getCurrentDictionary());
		assertEquals("[error " + NetworkException.class.getSimpleName() + ", complete]", run("msdict://de-en?k=2&q=Haus").toString());
		store.broken = false;
		assertEquals("[start, complete]", run("msdict://de-en").toString());
		// The second count shows that after reset the entries were read again once reads work.
		assertEquals(2, store.entriesRead);
	}
}
