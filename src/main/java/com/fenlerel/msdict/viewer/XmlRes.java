/*
 * Gives ids to two XML resources, 2130968577 and 2130968579; no field here holds 2130968578.
 */
package com.fenlerel.msdict.viewer;

// XML resource identifiers
public final class XmlRes {
	public static final int featured_words = 2130968577;
	public static final int settings = 2130968579;
}
