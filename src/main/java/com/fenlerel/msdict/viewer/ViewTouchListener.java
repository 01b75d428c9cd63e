/*
 * On a touch-down while the fragment has a host, posts an InvalidateTask to the view. It returns
 * false, so the view still handles the touch.
 */
package com.fenlerel.msdict.viewer;

import android.view.MotionEvent;
import android.view.View;

class ViewTouchListener implements View.OnTouchListener {
	final ArticleFragment owner;

	ViewTouchListener(ArticleFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (owner.host != null) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				view.post(new InvalidateTask(this));
			}
		}
		return false;
	}
}
