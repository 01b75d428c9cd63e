/*
 * Builds and reads a tree of typed rich-text nodes. Each node keeps its first and last child and
 * its next sibling, so appendElement links a child in constant time and readers walk first() then
 * next(). Attributes such as URL sit in a map created on first set, and getText flattens a subtree
 * into plain text.
 */
package com.fenlerel.richtext;

import java.util.HashMap;

/**
 * Node of a rich text tree: an element with children, or a TEXT leaf.
 */
public class Document {
	public static final int ROOT = 0;
	public static final int SPAN = 1;
	public static final int TEXT = 2;
	public static final int BLOCK = 3;
	public static final int IMAGE = 4;
	public static final int ANCHOR = 5;
	public static final int BREAK = 6;
	public static final int LINK = 7;
	public static final int HEADER = 8;
	public static final int PARAGRAPH = 12;

	/**
	 * Attribute key that ArticleView reads as link target, image key and anchor name.
	 */
	public static final int URL = 1;

	private final int type;
	private String text;
	private Style style;
	private HashMap<Integer, String> attributes;
	private Document first, last, next;

	private Document(int type) {
		this.type = type;
	}

	public static Document create(int type) {
		return new Document(type);
	}

	public Document appendElement(int type) {
		Document child = new Document(type);
		if (last == null) {
			first = child;
		} else {
			last.next = child;
		}
		last = child;
		return child;
	}

	public Document appendText(String text) {
		// Returns the parent, not the new TEXT node, so calls can be chained.
		appendElement(TEXT).text = text;
		return this;
	}

	public void setStyle(Style style) {
		this.style = style;
	}

	public Style getStyle() {
		return style;
	}

	public void setAttribute(int key, String value) {
		if (attributes == null) {
			attributes = new HashMap<Integer, String>();
		}
		attributes.put(key, value);
	}

	public String getString(int key) {
		// Null both when nothing was ever set and when the key is absent.
		return attributes == null ? null : attributes.get(key);
	}

	public int getType() {
		return type;
	}

	public String getText() {
		if (type == TEXT) {
			return text;
		}
		if (type == BREAK) {
			return "\n";
		}
		// Other types join their children's text recursively; a childless element gives "".
		StringBuilder sb = new StringBuilder();
		for (Document d = first; d != null; d = d.next) {
			sb.append(d.getText());
		}
		return sb.toString();
	}

	public Document first() {
		return first;
	}

	public Document next() {
		return next;
	}
}
