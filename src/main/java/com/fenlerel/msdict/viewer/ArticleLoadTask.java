/*
 * Loads one article for an ArticleController and renders the result into its view as the article,
 * a not-found page or an error page. On success a non-empty headword goes into the saved
 * ArticleHistory. The task then checks whether the URL is the current history entry, restoring its
 * offset, or a new one, appending it and scrolling to its fragment. Status pages share the
 * margined root from createPage.
 */
package com.fenlerel.msdict.viewer;

import com.fenlerel.msdict.engine.client.net.NetworkException;
import com.fenlerel.msdict.engine.client.url.Url;
import com.fenlerel.msdict.engine.client.url.UrlQuery;
import com.fenlerel.msdict.viewer.data.LookupTask;
import com.fenlerel.richtext.Document;
import com.fenlerel.richtext.Style;

import java.io.UnsupportedEncodingException;

class ArticleLoadTask extends LookupTask {
	/**
	 * Set via setWord; null selects the document-not-found text instead of word-not-found.
	 */
	String word;

	final ArticleController controller;

	public ArticleLoadTask(ArticleController controller, String url) {
		super(url);
		this.controller = controller;
	}

	@Override
	public void onEmpty(String query) {
		if (controller.articleView == null) {
			return;
		}
		Document page = createPage();
		String text = null;
		if (word == null) {
			text = controller.articleView.getResources().getString(StringRes.document_not_found);
		} else {
			text = controller.articleView.getResources().getString(StringRes.word_not_found);
		}
		Document first = page.appendElement(Document.SPAN);
		int pos = text.indexOf("%s");
		if (pos >= 0) {
			first.appendText(text.substring(0, pos));
			Document link = page.appendElement(Document.BLOCK);
			Style style = new Style();
			style.color = 0;
			style.align = 2;
			style.decoration = 576;
			link.setStyle(style);
			link.appendElement(Document.SPAN).appendText(word);
			first = page.appendElement(Document.SPAN);
			first.appendText(text.substring(pos + 2));
		} else {
			first.appendText(text);
		}
		controller.showDocument(page);
	}

	@Override
	public void onArticleLoaded(String headword, Document document, String url) {
		// A non-empty headword is recorded in the article history and saved, and the loaded URL becomes
		// the controller's current URL.
		if (headword != null && headword.length() > 0) {
			ArticleHistory history = ArticleHistory
					.getInstance(controller.articleView.getContext());
			history.add(url, headword);
			history.save(controller.articleView.getContext());
			controller.currentUrl = url;
		}
		// A URL equal to the current history entry is a reload, so its saved offset is restored.
		String currentUrl = controller.currentHistoryUrl();
		if (url.equals(currentUrl)) {
			controller.showDocument(document);
			int offset = controller.history.currentOffset();
			if (offset > 0) {
				controller.articleView.scrollTo(offset);
			}
		} else {
			// Clearing fresh before adding makes currentHistoryUrl return this URL from now on.
			controller.fresh = false;
			controller.history.add(url);
			controller.showDocument(document);
			Url linkUrl = Url.parse(url);
			String fragment = linkUrl.getFragment();
			if (fragment != null) {
				int offset = controller.articleView.getDocView().findAnchor(fragment);
				if (offset < 0) {
					try {
						fragment = UrlQuery.encode(fragment);
						offset = controller.articleView.getDocView().findAnchor(fragment);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
				// Only a positive offset scrolls; 0 or a missing anchor leaves the view where it
				// is.
				if (offset > 0) {
					System.out.println("Moving to fragment offset: " + offset);
					controller.articleView.scrollTo(offset);
				}
			}
		}
	}

	@Override
	public void onError(Throwable e) {
		// Only network errors show a retry link pointing at the URL that failed; other errors clear
		// the view.
		if (controller.articleView != null && e instanceof NetworkException) {
			Document page = createPage();
			page.appendElement(Document.SPAN).appendText(
					controller
							.articleView.getResources().getString(StringRes.description_networdk_error));
			Document link = page.appendElement(Document.PARAGRAPH)
					.appendElement(Document.LINK);
			Style style = new Style();
			style.underline = 1;
			style.color = 0xff0000ff;
			style.decoration = 8704;
			link.setStyle(style);
			link.setAttribute(Document.URL, getUrl());
			link.appendElement(Document.SPAN).appendText(
					controller.articleView.getResources().getString(StringRes.link_try_again));
			controller.showDocument(page);
		} else {
			controller.showDocument(null);
		}
		// The base handler still runs after the page is shown.
		super.onError(e);
	}

	/**
	 * Root with 12-unit margins on every side, shared by the status pages.
	 */
	Document createPage() {
		Style margins = new Style();
		margins.marginLeft = 12;
		margins.marginTop = 12;
		margins.marginRight = 12;
		margins.marginBottom = 12;
		margins.color = 0x00808080;
		margins.decoration = 514;
		Document result = Document.create(Document.ROOT);
		result.setStyle(margins);
		return result;
	}

	@Override
	public void setWord(String word) {
		this.word = word;
	}
}
