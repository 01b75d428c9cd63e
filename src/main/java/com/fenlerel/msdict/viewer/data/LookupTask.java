package com.fenlerel.msdict.viewer.data;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import com.fenlerel.msdict.engine.core.url.ParsedUrl;
import com.fenlerel.msdict.engine.core.url.UrlParser;
import com.fenlerel.msdict.viewer.DictionaryInfo;
import com.fenlerel.msdict.viewer.MainActivity;
import com.fenlerel.msdict.viewer.Messages;
import com.fenlerel.msdict.viewer.StringRes;
import com.fenlerel.richtext.Document;

import java.io.InputStream;

/**
 * A lookup of a URL in the store. The store calls it back on the main thread; the defaults open
 * a found entry in MainActivity and show a message for a miss or an error.
 */
public class LookupTask {
	/** Dictionary URL of the resolved lookup. */
	protected String baseUrl;

	/**
	 * The URL as given. It may be relative ("?..." or "#..."), and it is resolved into url on
	 * first use.
	 */
	private final String query;
	private String url;
	DictionaryStore store;

	public LookupTask(String url) {
		this.query = url;
	}

	public String getQuery() {
		return query;
	}

	public String getUrl() {
		// Resolved on first use, so the store's current dictionary at that moment decides the
		// base.
		if (url == null) {
			resolve();
		}
		return url;
	}

	/** Fixes the absolute URL: "?..." and "#..." go to the current dictionary, else the first. */
	void resolve() {
		url = query;
		DictionaryStore s = getStore();
		// Only a query or fragment counts as relative. Without a store, the query is kept as it
		// is.
		if (s != null && (query.startsWith("?") || query.startsWith("#"))) {
			String base = s.getCurrentDictionary();
			DictionaryInfo[] all = s.getDictionaries();
			// With no current dictionary, the first one is the base. With no dictionaries at all,
			// the URL stays relative.
			if (base == null && all.length > 0) {
				base = all[0].getUrl();
			}
			if (base != null) {
				url = base + query;
			}
		}
		// Set on every resolve, so getDictionary works from the final URL. It may be null.
		baseUrl = ParsedUrl.parse(url).getDictionaryName();
	}

	public DictionaryInfo getDictionary() {
		// Called for its side effect: resolving sets baseUrl.
		getUrl();
		if (baseUrl == null || getStore() == null) {
			return null;
		}
		return getStore().findDictionary(null, baseUrl);
	}

	public DictionaryStore getStore() {
		// A store set on the task wins over the shared instance.
		return store != null ? store : DictionaryStore.instance;
	}

	public Resources getResources() {
		return getStore().context.getResources();
	}

	public void onStart() {
	}

	public void onUpdate() {
	}

	public void onComplete() {
	}

	/** Index of the first headword with the prefix, -1 when none. */
	public void onResult(int index) {
		if (index < 0) {
			// On a miss, the word shown comes from the query of the URL's path, not from the raw
			// query.
			onEmpty(UrlParser.parse(ParsedUrl.parse(getUrl()).getPath()).getQuery());
		} else {
			open(getStore().getEntry(index));
		}
	}

	/** A chain of LINK documents (next()) for the aliases that match a prefix. */
	public void onItem(String key, Document first, String parameter) {
	}

	public void setWord(String word) {
	}

	public void onArticleLoaded(String headword, Document document, String url) {
		open(url);
	}

	public void onEmpty(String word) {
		Context context = getStore().context;
		Messages.show(context, context.getString(StringRes.word_not_found), word);
	}

	public void onStream(String url, int format, InputStream stream) {
	}

	public void onFinished() {
	}

	public void onError(Throwable e) {
		Log.e("MSDict", "Lookup of " + query + " failed", e);
		Context context = getStore().context;
		Messages.show(context, context.getString(StringRes.description_networdk_error), (Object[]) null);
	}

	private void open(String entryUrl) {
		Context context = getStore().context;
		Intent intent = new Intent("com.fenlerel.msdict.intent.action.DICTIONARY_SEARCH",
				Uri.parse(entryUrl), context, MainActivity.class);
		// The store's context may not be an activity, so the activity is started in a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
