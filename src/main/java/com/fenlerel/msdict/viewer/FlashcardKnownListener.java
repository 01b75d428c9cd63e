/*
 * Marks the flashcard activity's current card as known when the button is clicked, by answering it
 * with true.
 */
package com.fenlerel.msdict.viewer;

import android.view.View;

class FlashcardKnownListener implements View.OnClickListener
{
    final FlashcardActivity activity;

    FlashcardKnownListener(FlashcardActivity activity)
    {
	this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
	activity.deck.getCurrentCard().answer(true);
    }
}
