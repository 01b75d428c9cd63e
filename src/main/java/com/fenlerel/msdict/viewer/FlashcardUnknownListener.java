/*
 * Marks the flashcard activity's current card as unknown when the button is clicked, by answering
 * it with false.
 */
package com.fenlerel.msdict.viewer;

import android.view.View;

class FlashcardUnknownListener implements View.OnClickListener
{
    final FlashcardActivity activity;

    FlashcardUnknownListener(FlashcardActivity activity)
    {
	this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
	activity.deck.getCurrentCard().answer(false);
    }
}
