package com.fenlerel.msdict.viewer;

import java.util.ArrayList;
import java.util.List;

/**
 * The article view's back stack: URLs with their scroll offsets and a current entry. Going back
 * keeps the entries after the current one until the next add or commit drops them.
 */
class NavigationHistory {
	/**
	 * urls and offsets always have the same size, and index i in one matches index i in the other.
	 */
	final List<String> urls = new ArrayList<String>();

	final List<Integer> offsets = new ArrayList<Integer>();

	/**
	 * -1 only while empty; otherwise an index into urls.
	 */
	int current = -1;

	void add(String url) {
		commit();
		urls.add(url);
		offsets.add(0);
		current = urls.size() - 1;
	}

	/** Drops the entries after the current one. */
	void commit() {
		while (urls.size() > current + 1) {
			urls.remove(urls.size() - 1);
			offsets.remove(offsets.size() - 1);
		}
	}

	int size() {
		return urls.size();
	}

	String current() {
		return current < 0 ? null : urls.get(current);
	}

	int currentOffset() {
		return current < 0 ? 0 : offsets.get(current);
	}

	void setOffset(int offset) {
		if (current >= 0) {
			offsets.set(current, offset);
		}
	}

	String getUrl(int index) {
		return urls.get(index);
	}

	int getOffset(int index) {
		return offsets.get(index);
	}

	boolean hasBack() {
		// True only if an entry lies before the current one, so pop never goes below the first
		// entry.
		return current > 0;
	}

	void pop() {
		if (current > 0) {
			current--;
		}
	}
}
