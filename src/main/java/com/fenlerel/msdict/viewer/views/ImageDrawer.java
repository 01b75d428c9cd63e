package com.fenlerel.msdict.viewer.views;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.fenlerel.richtext.ImageData;

/** Draws an image of an article with its top left corner at x, y. */
public interface ImageDrawer {
	/**
	 * y is the image's top, which ArticleView has already taken from the baseline.
	 */
	void drawImage(Canvas canvas, Paint paint, int x, int y, ImageData image);
}
