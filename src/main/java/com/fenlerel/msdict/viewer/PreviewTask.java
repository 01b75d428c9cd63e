/*
 * After the base search, delivers a PreviewResult when the match fits the target, or reports the
 * word as a mismatch; without a match it does nothing.
 */
package com.fenlerel.msdict.viewer;

class PreviewTask extends BasePreviewTask {
	final ArticlePreviewService service;

	PreviewTask(ArticlePreviewService service, int screen,
			DictionaryInfo[] sources) {
		super(service, screen, sources);
		this.service = service;
	}

	@Override
	public void execute() {
		super.execute();
		if (match != null) {
			if (matches(match, getTarget())) {
				PreviewResult result = new PreviewResult(service, word, match);
				getCallback().deliver(result);
			} else {
				service.handleMismatch(word);
			}
		}
	}
}
