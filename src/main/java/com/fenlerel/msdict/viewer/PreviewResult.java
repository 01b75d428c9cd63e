package com.fenlerel.msdict.viewer;

import android.content.Context;
import android.widget.RemoteViews;

import com.fenlerel.richtext.Document;

/**
 * The widget views of a preview: the word and the start of its article.
 */
class PreviewResult {
	/**
	 * Loop stops after reaching this many characters. The last line may run past it, so it is cut
	 * below.
	 */
	static final int LENGTH = 200;

	final RemoteViews views;

	PreviewResult(Context context, String word, Document match) {
		// Each block of the article on its own line, without the headword block
		StringBuilder text = new StringBuilder();
		for (Document block = match.first(); block != null && text.length() < LENGTH;
				block = block.next()) {
			String line = block.getText().trim();
			if (block.getType() != Document.HEADER && line.length() > 0) {
				// Example: blocks "a", header, "b" give "a\nb".
				text.append(text.length() > 0 ? "\n" : "").append(line);
			}
		}
		if (text.length() > LENGTH) {
			text.setLength(LENGTH);
		}
		RemoteViews preview = new RemoteViews(context.getPackageName(), R.layout.article_preview);
		preview.setTextViewText(R.id.preview_word, word);
		preview.setTextViewText(R.id.preview_text, text);
		views = new RemoteViews(context.getPackageName(), R.layout.app_widget);
		// Clears the container before adding, so only one preview shows in it.
		views.removeAllViews(R.id.preview);
		views.addView(R.id.preview, preview);
	}
}
