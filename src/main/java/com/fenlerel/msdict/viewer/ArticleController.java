/*
 * Connects an article view to the dictionary store. It answers the view's image requests, draws
 * cached bitmaps, and turns lookups and link clicks into tasks queued on the shared store. Each
 * article load removes the previous task, clears the view and rebuilds the image cache. The
 * loading task reports back by writing history, currentUrl and fresh directly. NavigationHistory
 * holds URL and scroll-offset pairs, and the offset is saved into the current entry before any
 * navigation so goBack can restore it. The history is written to a Bundle and rebuilt from one.
 */
package com.fenlerel.msdict.viewer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.fenlerel.richtext.Document;
import com.fenlerel.richtext.ImageData;
import com.fenlerel.richtext.ImageLoader;
import com.fenlerel.msdict.engine.client.url.Url;
import com.fenlerel.msdict.engine.core.url.UrlBuilder;
import com.fenlerel.msdict.engine.core.url.UrlParser;
import com.fenlerel.msdict.engine.client.url.UrlQuery;
import com.fenlerel.msdict.viewer.data.DictionaryStore;
import com.fenlerel.msdict.viewer.data.LookupTask;
import com.fenlerel.msdict.viewer.views.ArticleView;
import com.fenlerel.msdict.viewer.views.ImageDrawer;
import com.fenlerel.msdict.viewer.views.LinkListener;

public class ArticleController implements ImageLoader, ImageDrawer,
		LinkListener {
	/**
	 * Task for the shown article or lookup; it is removed from the store before its replacement is
	 * added.
	 */
	protected LookupTask currentSource;

	protected ArticleView articleView;

	/**
	 * Replaced by resetImageCache on every article load, so the previous article's entries are
	 * dropped.
	 */
	ArticleCache imageCache;

	/**
	 * Set when an ImageLoadTask is queued and cleared by its onFinished; loadImage queues nothing
	 * while it is set.
	 */
	boolean loading = false;

	NavigationHistory history = new NavigationHistory();

	/**
	 * True while the newest navigation has no history entry of its own yet; it changes what
	 * currentHistoryUrl and hasHistory return.
	 */
	boolean fresh = true;

	/**
	 * Cleared at the start of each load and set by ArticleLoadTask only for articles with a
	 * non-empty headword.
	 */
	protected String currentUrl = null;

	/**
	 * Keys for built-in icons; loadImage maps each one to a drawable resource.
	 */
	private static String AUDIO_IMAGE_KEY = "A";

	private static String AUDIO_IMAGE_UK_KEY = "AUK";

	private static String AUDIO_IMAGE_US_KEY = "AUS";

	private static String EXAMPLE_IMAGE_KEY = "E";

	private static String PLAY_IMAGE_KEY = "Play";

	private static String IMAGE_KEY = "I";

	/**
	 * Registers itself as the view's image loader, drawer and link listener. With a saved Bundle
	 * it replays each URL and offset into history, e.g. history-size 2 restores
	 * article-url0/article-offset0 then article-url1/article-offset1, and reloads the current
	 * entry.
	 */
	public ArticleController(ArticleView articleView, Bundle state) {
		this.articleView = articleView;
		this.articleView.setImageLoader(this);
		this.articleView.setImageDrawer(this);
		this.articleView.setOnLinkListener(this);
		if (state != null) {
			int historySize = state.getInt("history-size", 0);
			for (int i = 0; i < historySize; i++) {
				String url = state.getString("article-url" + i);
				history.add(url);
				int offset = state.getInt("article-offset" + i);
				// The offset is set right after its URL is added, which pairs the two.
				history.setOffset(offset);
			}
			if (history.size() > 0) {
				fresh = false;
				// Passing false keeps the restored offset instead of saving the empty view's
				// offset over it.
				loadUrl(history.current(), false);
			}
		}
	}

	/**
	 * The entry's size is row bytes times height, e.g. a bitmap 10 rows high with 80 row bytes
	 * counts 800.
	 */
	private CacheEntry loadResourceImage(int resourceId) {
		Bitmap bitmap = BitmapFactory.decodeResource(articleView.getResources(), resourceId);
		return new CacheEntry(bitmap, bitmap.getWidth(), bitmap
				.getHeight(), bitmap.getRowBytes() * bitmap.getHeight(), null);
	}

	/**
	 * Decodes the shared placeholder only once; later calls find it already set.
	 */
	private void ensureMissingImage() {
		if (CacheEntry.getMissingImage() == null) {
			Bitmap bitmap = BitmapFactory.decodeResource(articleView.getResources(),
					DrawableResources.missing_image);
			CacheEntry.setMissingImage(bitmap, bitmap.getWidth(), bitmap
					.getHeight());
		}
	}

	@Override
	public ImageData getImage(String url) {
		loadImage(url, false);
		return imageCache.get(url);
	}

	public String getCurrentUrl() {
		return currentUrl;
	}

	@Override
	public void drawImage(Canvas canvas, Paint paint, int x, int y,
			ImageData source) {
		// A pending remote entry forces its fetch at draw time, using the same '?'-prefixed key
		// that loadImage stores.
		CacheEntry entry = (CacheEntry) source;
		if (!entry.isLoaded() && entry.getSource() != null) {
			loadImage("?" + entry.getSource(), true);
		}
		Bitmap bitmap = (Bitmap) entry.getBitmap();
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, x, y, paint);
		}
	}

	public void saveState(Bundle b) {
		saveScrollPosition();
		history.commit();
		b.putInt("history-size", history.size());
		for (int i = 0; i < history.size(); i++) {
			b.putString("article-url" + i, history.getUrl(i));
			b.putInt("article-offset" + i, history.getOffset(i));
		}
	}

	/**
	 * Paging is on only when the store reports no audio.
	 */
	void showDocument(Document document) {
		articleView.setPaged(!DictionaryStore.getInstance(articleView.getContext())
				.hasAudio());
		articleView.setDocument(document);
	}

	@Override
	public void onLookup(String word, String dictionary) {
		articleView.resetView();
		saveScrollPosition();
		String baseUrl = null;
		if (dictionary != null) {
			DictionaryInfo info = DictionaryStore.getInstance(articleView.getContext())
					.findDictionary(null, dictionary);
			if (info != null) {
				baseUrl = info.getUrl();
			}
		}
		UrlBuilder builder = new UrlBuilder();
		builder.setQuery(word);
		builder.setKind((byte) 2);
		String query = "?" + builder.toString();
		if (baseUrl != null) {
			query = baseUrl + query;
		}
		openUrl(query);
	}

	/**
	 * Returns at once for a loaded cached entry. A '?' key whose query parses with type 2 gets a
	 * pending entry holding the key without '?', and any other key is matched against the icon
	 * keys. Unknown keys cache nothing.
	 */
	void loadImage(String key, boolean forceLoad) {
		if (imageCache.containsKey(key)) {
			CacheEntry entry = imageCache.get(key);
			if (entry != null && entry.isLoaded()) {
				return;
			}
		}
		// Remote image queries are cached and fetched one at a time
		if (key.length() > 1 && key.charAt(0) == '?') {
			UrlQuery query = new UrlQuery();
			if (query.parse(key.substring(1))
					&& (query.getType() == 2)) {
				ensureMissingImage();
				if (imageCache.get(key) == null) {
					imageCache.put(key, new CacheEntry(key.substring(1)));
				}
				// With room left in the cache, every request may fetch; once it is full, only
				// forced draw-time requests do.
				forceLoad |= !imageCache.isFull();
				if (!loading && forceLoad) {
					loading = true;
					DictionaryStore.getInstance(articleView.getContext()).addTask(new
							ImageLoadTask(
							this, key));
				}
				// Remote keys never fall through to the icon checks.
				return;
			}
		}
		if (key.equals(AUDIO_IMAGE_KEY)) {
			imageCache.put(key, loadResourceImage(DrawableResources.a));
		} else if (key.equals(EXAMPLE_IMAGE_KEY)) {
			imageCache.put(key, loadResourceImage(DrawableResources.e));
		} else if (key.equals(IMAGE_KEY)) {
			imageCache.put(key, loadResourceImage(DrawableResources.i));
		} else if (key.equals(AUDIO_IMAGE_UK_KEY)) {
			imageCache.put(key, loadResourceImage(DrawableResources.auk));
		} else if (key.equals(AUDIO_IMAGE_US_KEY)) {
			imageCache.put(key, loadResourceImage(DrawableResources.aus));
		} else if (key.equals(PLAY_IMAGE_KEY)) {
			imageCache.put(key, loadResourceImage(DrawableResources.play));
		}
	}

	/**
	 * Treats right as a pattern: each of scheme, dictionary and word it sets must equal left's,
	 * ignoring case, and unset parts match anything. A null left never matches.
	 */
	boolean matchesDictionary(Url left, Url right) {
		if (left == null) {
			return false;
		}
		if (right.getScheme() != null
				&& !right.getScheme().equalsIgnoreCase(left.getScheme())) {
			return false;
		}
		if (right.getDictionary() != null
				&& !right.getDictionary().equalsIgnoreCase(left.getDictionary())) {
			return false;
		}
		if (right.getWord() != null
				&& !right.getWord().equalsIgnoreCase(left.getWord())) {
			return false;
		}
		return true;
	}

	@Override
	public void onLinkClick(String url) {
		articleView.resetView();
		saveScrollPosition();
		Url base = null;
		if (currentHistoryUrl() != null) {
			base = Url.parse(currentHistoryUrl());
		}
		Url linkUrl = Url.resolve(base, url);
		if (linkUrl.getScheme() != null
				&& !linkUrl.getScheme().equalsIgnoreCase("msdict")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri
					.parse(linkUrl.toString()));
			articleView.getContext().startActivity(intent);
			return;
		}
		if (matchesDictionary(base, linkUrl)) {
			if (linkUrl.getFragment() != null) {
				// Keeps the raw link's text from '#' on, for in-page scrolling.
				url = url.substring(url.indexOf('#'), url.length());
			} else {
				url = "#";
			}
		}
		DictionaryStore dictionary = DictionaryStore.getInstance(articleView.getContext());
		if (url.startsWith("#")) {
			String anchor = url.substring(1);
			int offset = articleView.getDocView().findAnchor(anchor);
			if (offset < 0) {
				// An anchor that is not found is retried URL-encoded; if encoding throws, the
				// offset stays negative.
				try {
					anchor = UrlQuery.encode(anchor);
					offset = articleView.getDocView().findAnchor(anchor);
				} catch (Exception e) {
				}
			}
			if (offset >= 0) {
				int position = articleView.getScrollPosition();
				articleView.scrollTo(offset);
				// History grows only when the view actually moved and the current article has an
				// entry.
				if (articleView.getScrollPosition() != position) {
					if (currentHistoryUrl() != null) {
						history.add(linkUrl.toString());
					}
				}
			}
		} else if (UrlParser.isLookupUrl(url)) {
			dictionary.removeTask(currentSource);
			currentSource = new LookupTask(linkUrl.toString());
			dictionary.addTask(currentSource);
		} else if (UrlParser.isAudioUrl(url)) {
			dictionary.removeTask(currentSource);
			currentSource = new AudioArticleHandler(this, linkUrl
					.toString());
			dictionary.addTask(currentSource);
		} else {
			openUrl(linkUrl.toString());
		}
	}

	/**
	 * Caps the cache at 4 * 2 = 8 bytes per screen pixel; a 480x800 screen gives 3,072,000.
	 */
	void resetImageCache() {
		DisplayMetrics metrics = articleView.getResources().getDisplayMetrics();
		int maxCacheSize = metrics.heightPixels * metrics.widthPixels;
		maxCacheSize *= 4 * 2;
		imageCache = new ArticleCache(maxCacheSize);
	}

	/**
	 * Marking the navigation fresh makes the loaded article get appended to history as a new
	 * entry.
	 */
	public void openUrl(String url) {
		fresh = true;
		loadUrl(url, true);
	}

	/**
	 * The offset is saved before the view is cleared, and the image cache is rebuilt before the
	 * new task is queued and can request images.
	 */
	protected void loadUrl(String url, boolean updatePosition) {
		if (updatePosition) {
			saveScrollPosition();
		}
		DictionaryStore dictionary = DictionaryStore.getInstance(articleView.getContext());
		dictionary.removeTask(currentSource);
		currentUrl = null;
		currentSource = new ArticleLoadTask(this, url);
		articleView.clearContent();
		resetImageCache();
		dictionary.addTask(currentSource);
	}

	/**
	 * Resolves url2 against url1 first, so a bare fragment counts as the same article.
	 */
	boolean isSameArticle(String url1, String url2) {
		Url left = Url.parse(url1);
		Url right = Url.resolve(left, url2);
		return matchesDictionary(left, right);
	}

	/**
	 * Does nothing while history is empty.
	 */
	void saveScrollPosition() {
		if (history.size() > 0 && articleView != null) {
			history.setOffset(articleView.getDocView().getCurrentOffset());
		}
	}

	String currentHistoryUrl() {
		if (fresh) {
			return null;
		}
		return history.current();
	}

	/**
	 * When fresh, any entry is somewhere to go back to; otherwise an earlier entry must exist.
	 */
	public boolean hasHistory() {
		if (fresh) {
			return history.size() > 0;
		} else {
			return history.hasBack();
		}
	}

	/**
	 * When not fresh, pops one entry and only scrolls if the new current entry is the same
	 * article, otherwise reloads it. When fresh, the pending navigation is dropped and the current
	 * entry reloads without a pop.
	 */
	public void goBack() {
		if (!fresh) {
			saveScrollPosition();
			if (!history.hasBack()) {
				return;
			}
			String oldUrl = history.current();
			history.pop();
			String newUrl = history.current();
			if (isSameArticle(oldUrl, newUrl)) {
				articleView.scrollTo(history.currentOffset());
				return;
			}
		} else if (history.size() == 0) {
			return;
		}
		fresh = false;
		loadUrl(history.current(), false);
	}
}
