/*
 * Invalidates the fragment's host, reached through the touch listener, when one is set.
 */
package com.fenlerel.msdict.viewer;

class InvalidateTask implements Runnable {
	final ViewTouchListener listener;

	InvalidateTask(ViewTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		if (listener.owner.host != null) {
			listener.owner.host.invalidate();
		}
	}
}
