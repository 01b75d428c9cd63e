/*
 * Serves the bundled dictionaries to lookup tasks. Each dictionary's entries.txt is parsed once
 * into an Entries object and cached by dictionary URL, and articles are built as rich-text
 * Documents from a small HTML-like markup. addTask puts the task in a shared set and queues a Job.
 * The Job's reading sets its own fields, then its deliver step reads them, updates current and
 * entries, and calls the task back. A task taken out of the set before its Job runs or delivers
 * gets no further callbacks.
 */
package com.fenlerel.msdict.viewer.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Xml;

import com.fenlerel.msdict.engine.client.net.NetworkException;
import com.fenlerel.msdict.engine.core.url.ParsedUrl;
import com.fenlerel.msdict.engine.core.url.UrlBuilder;
import com.fenlerel.msdict.engine.core.url.UrlParser;
import com.fenlerel.msdict.viewer.DictionaryInfo;
import com.fenlerel.richtext.Document;
import com.fenlerel.richtext.Style;

import org.xmlpull.v1.XmlPullParser;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The dictionaries in assets/dictionaries: store.txt names them, each folder holds info.txt,
 * entries.txt and its files. Lookups run one at a time on a worker thread; their callbacks are
 * posted to the main thread, where the current dictionary also changes.
 */
public class DictionaryStore {
	protected static DictionaryStore instance;

	final Context context;

	/**
	 * Synchronized because the worker checks membership while other threads add and remove tasks.
	 */
	private final Set<LookupTask> tasks = Collections.synchronizedSet(new HashSet<LookupTask>());
	/**
	 * With a single thread, jobs run one after another in queue order; the daemon flag keeps the
	 * thread from holding the process open.
	 */
	private final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "DictionaryStore");
			thread.setDaemon(true);
			return thread;
		}
	});

	// Read on first use; entries per dictionary URL until reset.
	private Properties settings;
	private DictionaryInfo[] dictionaries;
	/**
	 * Guarded by the store's monitor; Job.load reads and fills it from the worker.
	 */
	private final HashMap<String, Entries> cache = new HashMap<String, Entries>();

	// Main thread only.
	private DictionaryInfo current;
	private Entries entries;

	protected DictionaryStore(Context context) {
		this.context = context;
	}

	public static synchronized DictionaryStore getInstance(Context context) {
		if (instance == null) {
			// Keeps the application context so the singleton does not hold the caller; the given
			// context is used only when that is null.
			Context app = context.getApplicationContext();
			instance = new DictionaryStore(app != null ? app : context);
		}
		return instance;
	}

	public static void reset(Context context) {
		DictionaryStore store = getInstance(context);
		// After a reset, the next lookup of any dictionary rereads its entries.txt, and word
		// queries return nothing until a lookup delivers again.
		synchronized (store) {
			store.cache.clear();
		}
		store.current = null;
		store.entries = null;
	}

	protected InputStream open(String assetPath) throws IOException {
		return context.getAssets().open(assetPath);
	}

	public synchronized DictionaryInfo[] getDictionaries() {
		if (dictionaries == null) {
			ArrayList<DictionaryInfo> list = new ArrayList<DictionaryInfo>();
			try {
				// The dictionaries key is a comma-separated id list. For example, " en, ,de"
				// yields en and de with the scheme prefixed, and blank ids are skipped.
				for (String id : settings().getProperty("dictionaries", "").split(",")) {
					if (id.trim().length() > 0) {
						list.add(new DictionaryInfo("msdict://" + id.trim(),
								properties("dictionaries/" + id.trim() + "/info.txt")));
					}
				}
			} catch (IOException e) {
				// The array is still cached, holding only the dictionaries read before the
				// failure, and it is not read again.
				Log.e("MSDict", "Cannot read the dictionary list", e);
			}
			dictionaries = list.toArray(new DictionaryInfo[list.size()]);
		}
		return dictionaries;
	}

	/** A null language or name matches any; the name is the dictionary URL. */
	public DictionaryInfo findDictionary(String language, String name) {
		// First match in store.txt order wins.
		for (DictionaryInfo info : getDictionaries()) {
			if ((language == null || language.equalsIgnoreCase(info.getLanguage()))
					&& (name == null || name.equalsIgnoreCase(info.getUrl()))) {
				return info;
			}
		}
		return null;
	}

	public String getLanguage() {
		return current == null ? null : current.getLanguage();
	}

	public boolean hasAudio() {
		// parseBoolean gives false for a missing key or for any value other than "true" in any
		// case.
		return Boolean.parseBoolean(setting("audio"));
	}

	public String getDailyWordTitle() {
		return setting("daily.title");
	}

	public String getRemoveAdsProduct() {
		return setting("removeads");
	}

	public String getCurrentDictionary() {
		return current == null ? null : current.getUrl();
	}

	public int getWordCount() {
		return entries == null ? 0 : entries.words.size();
	}

	public String getWord(int index) {
		if (entries == null || index < 0 || index >= entries.words.size()) {
			return null;
		}
		return entries.words.get(index);
	}

	public String getEntry(int index) {
		// Reuses getWord's checks, and since deliver and reset set entries and current together,
		// current is non-null here.
		if (getWord(index) == null) {
			return null;
		}
		UrlBuilder url = new UrlBuilder();
		url.setKind((byte) 1);
		url.setIndex(index);
		return current.getUrl() + "?" + url.toString();
	}

	public void addTask(LookupTask task) {
		task.store = this;
		task.resolve();
		// The task joins the set before its job is queued, so the worker's membership check finds
		// it.
		tasks.add(task);
		worker.execute(new Job(task));
	}

	public void removeTask(LookupTask task) {
		// Removing a task stops a queued job from reading and a finished read from delivering.
		if (task != null) {
			tasks.remove(task);
		}
	}

	/**
	 * Synchronized so that store.txt loads once; a failed load leaves settings null and is retried
	 * on the next call.
	 */
	private synchronized Properties settings() throws IOException {
		if (settings == null) {
			settings = properties("dictionaries/store.txt");
		}
		return settings;
	}

	private String setting(String key) {
		try {
			return settings().getProperty(key);
		} catch (IOException e) {
			return null;
		}
	}

	private Properties properties(String path) throws IOException {
		Properties p = new Properties();
		InputStream in = open(path);
		try {
			// Read as UTF-8 explicitly; Properties.load on a raw stream assumes ISO-8859-1.
			p.load(new InputStreamReader(in, "UTF-8"));
		} finally {
			in.close();
		}
		return p;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		try {
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		return out.toByteArray();
	}

	/** Parsed entries.txt: "@headword" lines, "=alias" lines, the rest is article markup. */
	private static class Entries {
		final ArrayList<String> words = new ArrayList<String>();
		final ArrayList<String> articles = new ArrayList<String>();
		final ArrayList<String> aliases = new ArrayList<String>();
		final ArrayList<Integer> targets = new ArrayList<Integer>();

		Entries(InputStream in) throws IOException {
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			try {
				for (String line; (line = reader.readLine()) != null;) {
					if (line.startsWith("@")) {
						words.add(line.substring(1));
						articles.add("");
					} else if (line.startsWith("=") && !words.isEmpty()) {
						aliases.add(line.substring(1));
						targets.add(words.size() - 1);
					} else if (!words.isEmpty()) {
						int last = articles.size() - 1;
						articles.set(last, articles.get(last) + line + "\n");
					}
				}
			} finally {
				reader.close();
			}
		}

		/** First headword equal to word ignoring case, else the first starting with it. */
		int find(String word, boolean exact) {
			// The exact pass runs over all words before the prefix pass. An empty word matches any
			// headword as a prefix, giving 0 when any exist, and an empty list gives -1.
			if (exact) {
				for (int i = 0; i < words.size(); i++) {
					if (words.get(i).equalsIgnoreCase(word)) {
						return i;
					}
				}
			}
			for (int i = 0; i < words.size(); i++) {
				// Fails when the headword is shorter than word, so "cat" does not match the word
				// "cats".
				if (words.get(i).regionMatches(true, 0, word, 0, word.length())) {
					return i;
				}
			}
			return -1;
		}

		/** LINK siblings "alias -> headword" for the aliases starting with the prefix. */
		Document links(String prefix) {
			Document root = Document.create(Document.ROOT);
			for (int i = 0; i < aliases.size(); i++) {
				if (aliases.get(i).regionMatches(true, 0, prefix, 0, prefix.length())) {
					Document link = root.appendElement(Document.LINK);
					// A query-only URL of kind 1 carrying the target headword's index.
					link.setAttribute(Document.URL, "?k=1&idx=" + targets.get(i));
					link.appendText(aliases.get(i) + " -> " + words.get(targets.get(i)));
				}
			}
			// The first LINK, with the rest as its siblings; deliver treats a null here as no
			// aliases.
			return root.first();
		}

		/** The article as a ROOT with a bold HEADER, then the markup's elements. */
		Document article(int index) throws Exception {
			Document root = Document.create(Document.ROOT);
			Document header = root.appendElement(Document.HEADER);
			header.setStyle(style(Style.BOLD));
			header.appendText(words.get(index));
			XmlPullParser parser = Xml.newPullParser();
			// The <r> wrapper gives the parser one root even when the markup has several top-level
			// elements.
			parser.setInput(new StringReader("<r>" + articles.get(index) + "</r>"));
			ArrayList<Document> open = new ArrayList<Document>();
			Document node = root;
			for (int e = parser.next(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
				// Depth 1 is the wrapper itself, so its tags are skipped and root stays the outer
				// node.
				if (e == XmlPullParser.START_TAG && parser.getDepth() > 1) {
					open.add(node);
					node = element(node, parser);
				} else if (e == XmlPullParser.END_TAG && parser.getDepth() > 1) {
					node = open.remove(open.size() - 1);
				} else if (e == XmlPullParser.TEXT) {
					// Runs of whitespace, newlines included, collapse to a single space.
					String text = parser.getText().replaceAll("\\s+", " ");
					// Layout whitespace between blocks is dropped.
					if (node != root || text.trim().length() > 0) {
						node.appendText(text);
					}
				}
			}
			return root;
		}

		private static Document element(Document parent, XmlPullParser parser) {
			String tag = parser.getName();
			String href = parser.getAttributeValue(null, "href");
			Document d;
			// An <a> with href becomes a LINK and one without becomes an ANCHOR; any unknown tag
			// becomes a SPAN that keeps its text.
			if (tag.equals("p")) {
				d = parent.appendElement(Document.PARAGRAPH);
			} else if (tag.equals("br")) {
				d = parent.appendElement(Document.BREAK);
			} else if (tag.equals("img")) {
				d = parent.appendElement(Document.IMAGE);
				d.setAttribute(Document.URL, parser.getAttributeValue(null, "src"));
			} else if (tag.equals("a") && href != null) {
				d = parent.appendElement(Document.LINK);
				d.setAttribute(Document.URL, href);
			} else if (tag.equals("a")) {
				d = parent.appendElement(Document.ANCHOR);
				d.setAttribute(Document.URL, parser.getAttributeValue(null, "name"));
			} else {
				d = parent.appendElement(Document.SPAN);
				if (tag.equals("b")) {
					d.setStyle(style(Style.BOLD));
				} else if (tag.equals("i")) {
					d.setStyle(style(Style.ITALIC));
				}
			}
			return d;
		}

		private static Style style(int decoration) {
			Style style = new Style();
			style.decoration = decoration;
			return style;
		}
	}

	/** One lookup: run() reads on the worker, deliver() calls back on the main thread. */
	private class Job implements Runnable {
		final LookupTask task;
		String dictionary;
		Entries data;
		UrlParser query;
		String word;
		int index = -1;
		Document document;
		Document links;
		String resultUrl;
		byte[] file;
		Throwable error;

		Job(LookupTask task) {
			this.task = task;
			dictionary = task.baseUrl;
		}

		public void run() {
			// A task removed while it was queued is skipped without reading or calling back.
			if (!tasks.contains(task)) {
				return;
			}
			try {
				read();
			} catch (Throwable e) {
				error = e;
			}
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					deliver();
				}
			});
		}

		private void read() throws Exception {
			// The base URL must name a listed dictionary; otherwise the lookup fails before any
			// file is read.
			if (dictionary == null || findDictionary(null, dictionary) == null) {
				throw new NetworkException("No dictionary for " + task.getUrl());
			}
			data = load(dictionary);
			String url = task.getUrl();
			String path = ParsedUrl.parse(url).getPath();
			// A URL without a path just opens the dictionary, and deliver reports onStart and
			// onUpdate.
			if (path == null) {
				return;
			}
			query = UrlParser.parse(path);
			word = query.getQuery();
			int kind = query.getKind();
			// Kind 0 gives a list position, the first headword starting with the query, plus alias
			// links; no article is built, as resultUrl stays null.
			if (kind == 0) {
				String prefix = word == null ? "" : word;
				index = data.find(prefix, false);
				links = data.links(prefix);
			} else if (kind == 1) {
				index = query.getIndex();
				resultUrl = url;
			} else if (kind == 2 && word != null) {
				// A bundled file named by the query is tried first, and only without one does the
				// lookup become a headword search.
				file = readFile(dictionary, word);
				if (file == null) {
					index = data.find(word, true);
					UrlBuilder builder = new UrlBuilder();
					builder.setKind((byte) 2);
					builder.setQuery(word);
					builder.setIndex(index);
					int hash = url.indexOf('#');
					// Records the found index and keeps any fragment, so a request ending in
					// "#sec" gives a result ending in "#sec".
					resultUrl = dictionary + "?" + builder + (hash < 0 ? "" : url.substring(hash));
				}
			}
			// An index of -1 or one out of range leaves document null, and deliver then reports
			// onEmpty.
			if (resultUrl != null && index >= 0 && index < data.words.size()) {
				document = data.article(index);
			}
		}

		private Entries load(String url) throws NetworkException {
			// The lock covers only the map; the parse itself runs outside it.
			synchronized (DictionaryStore.this) {
				if (cache.containsKey(url)) {
					return cache.get(url);
				}
			}
			try {
				Entries e = new Entries(open(folder(url) + "entries.txt"));
				synchronized (DictionaryStore.this) {
					cache.put(url, e);
				}
				return e;
			} catch (IOException e) {
				throw new NetworkException("Cannot read " + url, e);
			}
		}

		/** The named file beside the entries, or null when the name has no extension or no file. */
		private byte[] readFile(String url, String name) {
			// A name with a slash is refused, and one without a dot is treated as a word search.
			if (name.indexOf('.') < 0 || name.indexOf('/') >= 0) {
				return null;
			}
			try {
				return readAll(open(folder(url) + name));
			} catch (IOException e) {
				return null;
			}
		}

		private String folder(String url) {
			return "dictionaries/" + url.substring(url.indexOf("://") + 3) + "/";
		}

		private boolean alive() {
			// Checked again between callbacks, because any callback may remove the task.
			return tasks.contains(task);
		}

		private void deliver() {
			if (!alive()) {
				return;
			}
			// Loaded data makes its dictionary current even when the lookup then fails.
			if (data != null) {
				current = findDictionary(null, dictionary);
				entries = data;
				current.setEntryCount(data.words.size());
			}
			// Exactly one branch runs: error, bare open, list position, file stream, or article or
			// empty.
			if (error != null) {
				task.onError(error);
			} else if (query == null) {
				task.onStart();
				if (alive()) {
					task.onUpdate();
				}
			} else if (query.getKind() == 0) {
				task.onResult(index);
				if (links != null && alive()) {
					task.onItem(word, links, null);
				}
			} else if (file != null) {
				String name = word.toLowerCase();
				// Picks the format by extension: ".png" gives 1, ".spx" gives 2, and anything else
				// gives 3.
				int format = name.endsWith(".png") ? 1 : name.endsWith(".spx") ? 2 : 3;
				task.onStream(task.getUrl(), format, new ByteArrayInputStream(file));
				if (alive()) {
					task.onFinished();
				}
			} else {
				if (query.getKind() == 2) {
					task.setWord(word);
				}
				if (alive()) {
					if (document != null) {
						task.onArticleLoaded(data.words.get(index), document, resultUrl);
					} else {
						task.onEmpty(word != null ? word : task.getQuery());
					}
				}
			}
			if (alive()) {
				task.onComplete();
			}
			// The task leaves the set after every delivery, so it is not called back again.
			tasks.remove(task);
		}
	}
}
