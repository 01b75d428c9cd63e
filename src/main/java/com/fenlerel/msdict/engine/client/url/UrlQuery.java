package com.fenlerel.msdict.engine.client.url;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Reads the kind (k) of an entry query.
 */
public class UrlQuery {
	private int type = -1;

	public boolean parse(String query) {
		type = -1;
		for (String part : query.split("&")) {
			if (part.startsWith("k=")) {
				try {
					type = Integer.parseInt(part.substring(2));
				} catch (NumberFormatException e) {
				}
			}
		}
		return type >= 0;
	}

	public int getType() {
		return type;
	}

	public static String encode(String text) throws UnsupportedEncodingException {
		return URLEncoder.encode(text, "UTF-8");
	}
}
