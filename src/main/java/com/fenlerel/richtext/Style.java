package com.fenlerel.richtext;

/**
 * Formatting of a Document element; 0 in a field means inherit or none.
 */
public class Style {
	public static final int BOLD = 1;
	public static final int ITALIC = 2;

	public int color;
	/**
	 * align: 1 means opposite and 2 means center. underline counts only at 1.
	 */
	public int align;
	/**
	 * A bit set of BOLD and ITALIC.
	 */
	public int decoration;
	public int underline;
	public int marginLeft;
	public int marginTop;
	public int marginRight;
	public int marginBottom;
}
