/*
 * Reads an entry query's kind through UrlParser and escapes text as UTF-8 form data; parse is true
 * only for a kind of 0 or more, so a query with neither k nor idx gives false.
 */
package com.fenlerel.msdict.engine.client.url;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.fenlerel.msdict.engine.core.url.UrlParser;

/**
 * Reads the kind (k) of an entry query.
 */
public class UrlQuery {
	private int type = -1;

	public boolean parse(String query) {
		type = UrlParser.parse(query).getKind();
		return type >= 0;
	}

	public int getType() {
		return type;
	}

	public static String encode(String text) throws UnsupportedEncodingException {
		return URLEncoder.encode(text, "UTF-8");
	}
}
