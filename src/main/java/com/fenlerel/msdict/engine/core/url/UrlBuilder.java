/*
 * Collects the kind, index and query and writes them as an &-joined query string in the order k,
 * q, idx, with q escaped as UTF-8.
 */
package com.fenlerel.msdict.engine.core.url;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Writes an entry query such as "k=2&q=house" or "k=1&idx=5"; unset parts are left out.
 */
public class UrlBuilder {
	private int kind = -1;
	private int index = -1;
	private String query;

	public void setKind(byte kind) {
		this.kind = kind;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		if (kind >= 0) {
			sb.append("&k=").append(kind);
		}
		if (query != null) {
			try {
				sb.append("&q=").append(URLEncoder.encode(query, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e);
			}
		}
		if (index >= 0) {
			sb.append("&idx=").append(index);
		}
		// Each part is written with a leading '&', and the first one is cut off here; with nothing
		// set the result is empty, and kind 1 with index 5 gives "k=1&idx=5".
		return sb.length() == 0 ? "" : sb.substring(1);
	}
}
