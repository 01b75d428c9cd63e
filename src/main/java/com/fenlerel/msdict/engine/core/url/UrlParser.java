/*
 * Splits a query on '&' into key=value parts, reading k and idx as numbers and q as UTF-8
 * form-decoded text; isLookupUrl and isAudioUrl first cut the query out of a whole link with
 * ParsedUrl.
 */
package com.fenlerel.msdict.engine.core.url;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Reads the k, q and idx parts of an entry query.
 */
public class UrlParser {
	private int kind = -1;
	private int index = -1;
	private String query;

	public static UrlParser parse(String query) {
		UrlParser parser = new UrlParser();
		if (query == null) {
			return parser;
		}
		// Parts without '=' and unknown keys are skipped, and a key given twice keeps its last
		// readable value.
		for (String part : query.split("&")) {
			int eq = part.indexOf('=');
			if (eq < 0) {
				continue;
			}
			String key = part.substring(0, eq);
			String value = part.substring(eq + 1);
			try {
				if (key.equals("k")) {
					parser.kind = Integer.parseInt(value);
				} else if (key.equals("idx")) {
					parser.index = Integer.parseInt(value);
				} else if (key.equals("q")) {
					parser.query = URLDecoder.decode(value, "UTF-8");
				}
			} catch (UnsupportedEncodingException e) {
			} catch (IllegalArgumentException e) {
				// a bad number or %-escape leaves that part unset
			}
		}
		// An index alone means an entry by index.
		if (parser.kind < 0 && parser.index >= 0) {
			parser.kind = 1;
		}
		return parser;
	}

	public int getKind() {
		return kind;
	}

	public int getIndex() {
		return index;
	}

	public String getQuery() {
		return query;
	}

	public static boolean isLookupUrl(String url) {
		// Kind 0 is a lookup; a link without '?' has a null path and so kind -1.
		return parse(ParsedUrl.parse(url).getPath()).kind == 0;
	}

	public static boolean isAudioUrl(String url) {
		UrlParser parser = parse(ParsedUrl.parse(url).getPath());
		// An audio link is a kind 2 query that names a file ending in .spx or .wav in any case, so
		// "k=2&q=Hello.SPX" counts as audio.
		if (parser.kind != 2 || parser.query == null) {
			return false;
		}
		String q = parser.query.toLowerCase();
		return q.endsWith(".spx") || q.endsWith(".wav");
	}
}
