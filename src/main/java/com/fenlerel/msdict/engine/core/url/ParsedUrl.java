/*
 * Drops the fragment and takes the text after the first '?' as the path; the text before it
 * becomes the dictionary name only when it holds "://".
 */
package com.fenlerel.msdict.engine.core.url;

/**
 * Splits "msdict://id?query#fragment" into the dictionary name and the query.
 */
public class ParsedUrl {
	private String dictionaryName;
	private String path;

	public static ParsedUrl parse(String text) {
		ParsedUrl url = new ParsedUrl();
		int hash = text.indexOf('#');
		String rest = hash < 0 ? text : text.substring(0, hash);
		int question = rest.indexOf('?');
		if (question >= 0) {
			url.path = rest.substring(question + 1);
			rest = rest.substring(0, question);
		}
		if (rest.contains("://")) {
			url.dictionaryName = rest;
		}
		return url;
	}

	public String getDictionaryName() {
		return dictionaryName;
	}

	public String getPath() {
		return path;
	}
}
