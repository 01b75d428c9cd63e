/*
 * Follows the same flow as PreviewTask but is built with a random generator, and a match that does
 * not fit the target goes to handleRandomMismatch.
 */
package com.fenlerel.msdict.viewer;

import java.util.Random;

class PreviewWithFallbackTask extends BasePreviewTask {
	final ArticlePreviewService service;

	PreviewWithFallbackTask(ArticlePreviewService service, int screen,
			DictionaryInfo[] sources, Random generator) {
		super(service, screen, sources, generator);
		this.service = service;
	}

	@Override
	public void execute() {
		super.execute();
		if (match != null) {
			if (matches(match, getTarget())) {
				PreviewResult result = new PreviewResult(service, word,
						match);
				getCallback().deliver(result);
			} else {
				service.handleRandomMismatch(word);
			}
		}
	}
}
