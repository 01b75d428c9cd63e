/*
 * Handles audio links: a stream in format 2 is passed to SpeexUtils to build an audio track, and
 * any other format shows an unsupported-format message in the article view's context.
 */
package com.fenlerel.msdict.viewer;

import com.fenlerel.msdict.SpeexUtils;
import com.fenlerel.msdict.viewer.data.LookupTask;

import java.io.InputStream;

class AudioArticleHandler extends LookupTask {
	final ArticleController controller;

	AudioArticleHandler(ArticleController controller, String url) {
		super(url);
		this.controller = controller;
	}

	@Override
	public void onStream(String url, int format, InputStream stream) {
		if (format == 2) {
			SpeexUtils.createAudioTrack(stream);
		} else {
			String msg = getResources().getString(StringRes.msg_unsupported_file_format);
			Messages.show(controller.articleView.getContext(), msg, null);
		}
	}
}
