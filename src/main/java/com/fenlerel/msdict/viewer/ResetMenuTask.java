/*
 * Clears the pending marker first so new changes can schedule again, then invalidates the menu if
 * an activity is attached.
 */
package com.fenlerel.msdict.viewer;

class ResetMenuTask implements Runnable {
	final ArticleFragment fragment;

	ResetMenuTask(ArticleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.resetMenuTask = null;
		if (fragment.getSherlockActivity() != null) {
			fragment.getSherlockActivity().invalidateOptionsMenu();
		}
	}
}
