/*
 * Applies the TextSize preference to the article view when that key changes, defaulting to normal;
 * other keys are ignored.
 */
package com.fenlerel.msdict.viewer;

import android.content.SharedPreferences;

class TextSizePreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
	final ArticleFragment owner;

	TextSizePreferenceListener(ArticleFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		if ("TextSize".equals(key)) {
			String textSize = sharedPreferences.getString("TextSize", "normal");
			owner.articleView.setTextSize(textSize);
		}
	}
}
