/*
 * Maps an image key of a Document to its data, or null.
 */
package com.fenlerel.richtext;

public interface ImageLoader {
	ImageData getImage(String url);
}
