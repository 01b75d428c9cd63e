package com.fenlerel.msdict.viewer;

import com.fenlerel.richtext.Document;
import com.fenlerel.msdict.viewer.data.LookupTask;

/**
 * Shows a looked-up article on the flashcard's back and sets the front word.
 */
class LookupResultHandler extends LookupTask
{
    final FlashcardActivity activity;

    LookupResultHandler(FlashcardActivity activity, String query)
    {
	super(query);
	this.activity = activity;
    }

    @Override
    public void onArticleLoaded(String headword, Document document, String url)
    {
	activity.articleView.setDocument(document);
	activity.articleView.setHeaderVisible(!getDictionary().isHeaderHidden());
	// A deck caption overrides the word; the headword is shown only when there is none.
	if (activity.deck.getCaption() == null)
	    activity.wordView.setText(headword);
    }
}
