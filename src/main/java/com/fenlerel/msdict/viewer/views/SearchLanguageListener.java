package com.fenlerel.msdict.viewer.views;

/** Told when the user picks another language in the scope bar. */
public interface SearchLanguageListener {
	/**
	 * Not called when the code itself checks a button.
	 */
	void onLanguageChanged(String language);
}
