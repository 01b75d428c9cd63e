package com.fenlerel.msdict.viewer.views;

import android.content.Context;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

/** The text of an ArticleView; knows its anchors and where it was last long-pressed. */
public class DocView extends TextView {
	// anchor name -> char offset, filled by ArticleView
	final HashMap<String, Integer> anchors = new HashMap<String, Integer>();

	// char offset to scroll to once laid out, or -1
	int pendingOffset = -1;

	// char offset of the last long press, or -1
	int pressOffset = -1;

	private float touchX;

	private float touchY;

	DocView(Context context) {
		super(context);
	}

	/** Char offset of the first line in the visible area. */
	public int getCurrentOffset() {
		Layout layout = getLayout();
		// Before layout, or while a scroll is pending, the pending offset stands for the place. A
		// value of -1 gives 0.
		if (pendingOffset >= 0 || layout == null) {
			return Math.max(pendingOffset, 0);
		}
		// The parent's scroll, minus where the text starts inside it, gives the y within the
		// layout.
		int y = -getTop() - getTotalPaddingTop();
		if (getParent() instanceof View) {
			y += ((View) getParent()).getScrollY();
		}
		return layout.getLineStart(layout.getLineForVertical(Math.max(y, 0)));
	}

	/** Char offset of the named anchor, or -1. */
	public int findAnchor(String name) {
		Integer offset = anchors.get(name);
		return offset == null ? -1 : offset.intValue();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			// Only the down point is kept, because performLongClick carries no position.
			touchX = event.getX();
			touchY = event.getY();
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean performLongClick() {
		// Set before super, so long-click listeners can already read the word.
		pressOffset = offsetAt(touchX, touchY);
		return super.performLongClick();
	}

	// the char under a point: the last one of its line starting left of it
	private int offsetAt(float x, float y) {
		Layout layout = getLayout();
		if (layout == null) {
			return -1;
		}
		int line = layout.getLineForVertical((int) y - getTotalPaddingTop() + getScrollY());
		float h = x - getTotalPaddingLeft() + getScrollX();
		int offset = layout.getLineStart(line);
		// Keeps the last char whose left edge is at or left of h. A point past the line's text
		// gives the line's last char.
		for (int i = offset + 1; i < layout.getLineEnd(line); i++) {
			if (layout.getPrimaryHorizontal(i) <= h) {
				offset = i;
			}
		}
		return offset;
	}
}
