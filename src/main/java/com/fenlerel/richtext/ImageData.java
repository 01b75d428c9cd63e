/*
 * Pixel size of an image, which ArticleView reserves in a line.
 */
package com.fenlerel.richtext;

public interface ImageData {
	int getWidth();

	int getHeight();
}
