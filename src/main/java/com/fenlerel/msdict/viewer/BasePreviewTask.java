package com.fenlerel.msdict.viewer;

import android.content.res.XmlResourceParser;
import android.util.Log;

import com.fenlerel.msdict.engine.core.url.UrlBuilder;
import com.fenlerel.msdict.viewer.data.DictionaryStore;
import com.fenlerel.msdict.viewer.data.LookupTask;
import com.fenlerel.richtext.Document;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

/**
 * Looks up the word previewed on one widget: a featured word, or with a generator a random entry
 * of the first dictionary. Runs off the main thread; the lookup answers on the main thread.
 */
class BasePreviewTask {
	/**
	 * In milliseconds: 10 seconds.
	 */
	static final long TIMEOUT = 10000;

	final ArticlePreviewService callback;
	final int screen;
	final DictionaryInfo[] sources;
	final Random generator;
	String target;
	// The article found and its headword (for no article: an empty document and the query)
	Document match;
	String word;
	boolean done;

	BasePreviewTask(ArticlePreviewService service, int screen, DictionaryInfo[] sources) {
		this(service, screen, sources, null);
	}

	BasePreviewTask(ArticlePreviewService service, int screen, DictionaryInfo[] sources,
			Random generator) {
		this.callback = service;
		this.screen = screen;
		this.sources = sources;
		this.generator = generator;
	}

	// Picks the target, queues its lookup on the main thread and waits for the answer.
	public void execute() {
		// Only the first dictionary is used. The service passes sources only when it is not empty.
		DictionaryInfo dictionary = sources[0];
		UrlBuilder query = new UrlBuilder();
		int index = -1;
		if (generator == null) {
			target = featuredWord();
			query.setKind((byte) 2);
			query.setQuery(target);
		} else {
			// The featured lookup before has read the dictionary, so its entry count is known.
			index = generator.nextInt(Math.max(1, dictionary.getEntryCount()));
			// With an entry count of 0, max gives nextInt a bound of 1, so the index is 0.
			query.setKind((byte) 1);
			query.setIndex(index);
		}
		Lookup lookup = new Lookup(dictionary.getUrl() + "?" + query, index);
		callback.handler.post(lookup);
		synchronized (this) {
			// The remaining time is recomputed after each wake-up, so the whole wait never exceeds
			// TIMEOUT.
			long end = System.currentTimeMillis() + TIMEOUT;
			long left = TIMEOUT;
			while (!done && left > 0) {
				try {
					wait(left);
				} catch (InterruptedException e) {
					// An interrupt is handled like a timeout below.
					break;
				}
				left = end - System.currentTimeMillis();
			}
			if (!done) {
				// No answer in time: no match, and late callbacks are ignored.
				done = true;
				match = null;
				lookup.cancelled = true;
				// Posted a second time with cancelled set, the lookup is removed from the store on
				// the main thread.
				callback.handler.post(lookup);
			}
		}
	}

	// The featured word of this day and screen
	String featuredWord() {
		ArrayList<String> words = new ArrayList<String>();
		XmlResourceParser parser = callback.getResources().getXml(R.xml.featured_words);
		try {
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
					event = parser.next()) {
				if (event == XmlPullParser.TEXT && parser.getText().trim().length() > 0) {
					words.add(parser.getText().trim());
				}
			}
		} catch (Exception e) {
			Log.w("BasePreviewTask", e);
		} finally {
			parser.close();
		}
		Calendar calendar = Calendar.getInstance();
		// 366 exceeds any day of the year, so each date gets its own number. Adding screen gives
		// different widgets different words on the same day.
		int day = 366 * calendar.get(Calendar.YEAR) + calendar.get(Calendar.DAY_OF_YEAR);
		return words.get(Math.abs(day + screen) % words.size());
	}

	// The article fits when it has content and its headword is the target word.
	boolean matches(Document match, String target) {
		// This compares the headword that found stored, ignoring case. A null target, as for a
		// blocked random word, never matches.
		return match.first() != null && word.equalsIgnoreCase(target);
	}

	String getTarget() {
		return target;
	}

	ArticlePreviewService getCallback() {
		return callback;
	}

	synchronized void found(String headword, Document document) {
		// After a timeout, a late answer does not replace the null match.
		if (!done) {
			word = headword;
			match = document;
		}
	}

	synchronized void finish() {
		// This wakes execute, which waits on this object.
		done = true;
		notifyAll();
	}

	// The lookup; posted to the main thread to be queued, posted again to be removed.
	class Lookup extends LookupTask implements Runnable {
		final int index;
		boolean cancelled;

		Lookup(String url, int index) {
			super(url);
			this.index = index;
		}

		public void run() {
			DictionaryStore store = DictionaryStore.getInstance(callback);
			if (cancelled) {
				store.removeTask(this);
			} else {
				store.addTask(this);
			}
		}

		@Override
		public void onArticleLoaded(String headword, Document document, String url) {
			// A random entry's target is its headword in the store, none for a blocked word.
			if (index >= 0) {
				target = getStore().getWord(index);
				// Locale.UK lower-casing does not depend on the device locale, and the block list
				// is lower case.
				if (target != null
						&& BlockList.getInstance(callback).contains(target.toLowerCase(Locale.UK))) {
					target = null;
				}
			}
			found(headword, document);
		}

		@Override
		public void onEmpty(String query) {
			found(query, Document.create(Document.ROOT));
		}

		@Override
		public void onError(Throwable e) {
			Log.w("BasePreviewTask", e);
		}

		@Override
		public void onComplete() {
			finish();
		}
	}
}
