/*
 * Gives ids to eight menu resources, 2131558400 to 2131558407, in the order listed. Each *_context
 * menu is one above its base menu, e.g. history 2131558405 and history_context 2131558406.
 */
package com.fenlerel.msdict.viewer;

// Menu resource identifiers
public final class MenuRes {
	public static final int article = 2131558400;
	public static final int article_context = 2131558401;
	public static final int bookmarks = 2131558402;
	public static final int bookmarks_context = 2131558403;
	public static final int flashcard_activity = 2131558404;
	public static final int history = 2131558405;
	public static final int history_context = 2131558406;
	public static final int main_activity = 2131558407;
}
