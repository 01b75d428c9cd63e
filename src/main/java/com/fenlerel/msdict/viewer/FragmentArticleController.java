/*
 * Binds the article controller to an ArticleFragment. After each shown document it invalidates the
 * fragment's host if there is one, refreshes the options menu, and passes the current and history
 * URLs to the activity as an ArticleOpenListener. Before a lookup or link navigation it finishes
 * the host, then runs the base behaviour.
 */
package com.fenlerel.msdict.viewer;

import android.os.Bundle;

import com.fenlerel.richtext.Document;
import com.fenlerel.msdict.viewer.views.ArticleView;

class FragmentArticleController extends ArticleController {
	final ArticleFragment fragment;

	public FragmentArticleController(ArticleFragment articleFragment,
			ArticleView articleView, Bundle bundle) {
		super(articleView, bundle);
		this.fragment = articleFragment;
	}

	@Override
	void showDocument(Document document) {
		super.showDocument(document);
		if (fragment.host != null) {
			fragment.host.invalidate();
		}
		if (fragment.getSherlockActivity() != null) {
			fragment.getSherlockActivity().invalidateOptionsMenu();
			// The cast requires the hosting activity to implement ArticleOpenListener.
			ArticleOpenListener listener = ((ArticleOpenListener) fragment
					.getActivity());
			if (listener != null) {
				listener.openArticle(getCurrentUrl(), currentHistoryUrl(), false);
			}
		}
	}

	@Override
	public void onLookup(String word, String dictionary) {
		if (fragment.host != null) {
			fragment.host.finish();
		}
		super.onLookup(word, dictionary);
	}

	@Override
	public void onLinkClick(String url) {
		if (fragment.host != null) {
			fragment.host.finish();
		}
		super.onLinkClick(url);
	}
}
