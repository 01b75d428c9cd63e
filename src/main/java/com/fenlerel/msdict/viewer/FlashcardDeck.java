package com.fenlerel.msdict.viewer;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards of a test, one for each history entry in the history's order, and the counts of the
 * answers given.
 */
class FlashcardDeck
{
    final FlashcardActivity activity;
    final List<Flashcard> cards = new ArrayList<Flashcard>();
    /**
     * Index into cards; it equals cards.size() once past the last card, which is when
     * getCurrentCard gives null.
     */
    int position = 0;
    int known = 0;
    int unknown = 0;

    FlashcardDeck(FlashcardActivity activity, ArticleHistory history)
    {
	this.activity = activity;
	// One card per history entry, in the history's order.
	for (int i = 0; i < history.size(); i++)
	    cards.add(new Flashcard(this, history.get(i)));
    }

    /**
     * The card on show, or null after the last one.
     */
    Flashcard getCurrentCard()
    {
	if (position < cards.size())
	    return cards.get(position);
	return null;
    }

    /**
     * The current card's caption (its history text), or null when it has none.
     */
    String getCaption()
    {
	Flashcard card = getCurrentCard();
	return card == null ? null : card.entry.getDisplayText();
    }
}
