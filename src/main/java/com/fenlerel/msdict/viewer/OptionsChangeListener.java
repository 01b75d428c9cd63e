/*
 * On any preference change, posts a ResetMenuTask to the fragment's view. While one is pending,
 * later changes are ignored until the task clears the field when it runs.
 */
package com.fenlerel.msdict.viewer;

import android.content.SharedPreferences;

class OptionsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
	final ArticleFragment owner;

	OptionsChangeListener(ArticleFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		if (owner.getView() == null) {
			return;
		}
		if (owner.resetMenuTask != null) {
			return;
		}
		owner.resetMenuTask = new ResetMenuTask(owner);
		owner.getView().post(owner.resetMenuTask);
	}
}
