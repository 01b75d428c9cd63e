/*
 * Splits a link into scheme, dictionary, word and fragment, and toString joins the parts back, so
 * a full link parsed and printed comes out as it went in; resolve fills a relative "?word" or
 * "#fragment" link from a base link.
 */
package com.fenlerel.msdict.engine.client.url;

/**
 * A link split as scheme://dictionary?word#fragment; absent parts are null.
 */
public class Url {
	private String scheme;
	private String dictionary;
	private String word;
	private String fragment;

	public static Url parse(String text) {
		Url url = new Url();
		int hash = text.indexOf('#');
		if (hash >= 0) {
			url.fragment = text.substring(hash + 1);
			text = text.substring(0, hash);
		}
		int question = text.indexOf('?');
		if (question >= 0) {
			url.word = text.substring(question + 1);
			text = text.substring(0, question);
		}
		// Without "://" the rest is dropped, so parsing "?house" leaves the scheme and dictionary
		// null.
		int sep = text.indexOf("://");
		if (sep >= 0) {
			url.scheme = text.substring(0, sep);
			url.dictionary = text.substring(sep + 3);
		}
		return url;
	}

	/** Resolves "?word#f" and "#f" against base; anything else is parsed as it is. */
	public static Url resolve(Url base, String link) {
		Url url = parse(link);
		if (base == null || !(link.startsWith("?") || link.startsWith("#"))) {
			return url;
		}
		url.scheme = base.scheme;
		url.dictionary = base.dictionary;
		if (link.startsWith("#")) {
			url.word = base.word;
		}
		return url;
	}

	public String getScheme() {
		return scheme;
	}

	public String getDictionary() {
		return dictionary;
	}

	public String getWord() {
		return word;
	}

	public String getFragment() {
		return fragment;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		if (scheme != null) {
			sb.append(scheme).append("://");
		}
		if (dictionary != null) {
			sb.append(dictionary);
		}
		if (word != null) {
			sb.append('?').append(word);
		}
		if (fragment != null) {
			sb.append('#').append(fragment);
		}
		return sb.toString();
	}
}
