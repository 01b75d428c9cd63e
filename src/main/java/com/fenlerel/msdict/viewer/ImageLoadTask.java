/*
 * Fetches one remote image and stores the decoded bitmap in the controller's cache under the
 * '?'-prefixed key that loadImage created. onFinished clears the controller's loading flag so that
 * the next image can be queued.
 */
package com.fenlerel.msdict.viewer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenlerel.msdict.engine.client.url.Url;
import com.fenlerel.msdict.viewer.data.LookupTask;

import java.io.InputStream;

class ImageLoadTask extends LookupTask {
	final ArticleController controller;

	ImageLoadTask(ArticleController owner, String url) {
		super(url);
		this.controller = owner;
	}

	@Override
	public void onFinished() {
		controller.loading = false;
	}

	@Override
	public void onStream(String url, int format, InputStream stream) {
		Bitmap bitmap = BitmapFactory.decodeStream(stream);
		// An image that can't be decoded keeps showing the missing image.
		if (bitmap == null) {
			bitmap = (Bitmap) CacheEntry.getMissingImage();
		}
		// This key must match loadImage's '?' plus query form, or the pending entry stays
		// unloaded.
		String key = "?" + Url.parse(url).getWord();
		controller.imageCache.update(key, bitmap, bitmap.getWidth(),
				bitmap.getHeight(), bitmap.getRowBytes() * bitmap.getHeight());
		// Re-layout with the loaded image while keeping the scroll position
		int position = controller.articleView.getDocView().getCurrentOffset();
		controller.articleView.refresh();
		controller.articleView.scrollTo(position);
	}
}
