package com.fenlerel.msdict.viewer.views;

/** Receives link clicks and word lookups of an ArticleView. */
public interface LinkListener {
	/**
	 * url is the href exactly as it stands in the document.
	 */
	void onLinkClick(String url);

	/**
	 * ArticleView passes a null dictionary.
	 */
	void onLookup(String word, String dictionary);
}
