/*
 * Lets an activity learn which article is shown, with both URLs and a volatile flag.
 */
package com.fenlerel.msdict.viewer;

public interface ArticleOpenListener {
	void openArticle(String currentUrl, String currentHistoryUrl,
			boolean isVolatile);
}
