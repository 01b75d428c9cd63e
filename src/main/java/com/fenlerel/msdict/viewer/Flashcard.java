package com.fenlerel.msdict.viewer;

/**
 * One card: a history entry, whose text is the front and whose article is the back.
 */
class Flashcard
{
    final FlashcardDeck deck;
    final HistoryEntry entry;

    Flashcard(FlashcardDeck deck, HistoryEntry entry)
    {
	this.deck = deck;
	this.entry = entry;
    }

    /**
     * Counts the answer and moves on to the next card.
     */
    void answer(boolean known)
    {
	if (known)
	    deck.known++;
	else
	    deck.unknown++;
	// The position moves on whatever the answer. Past the last card, showCard shows the counts.
	deck.position++;
	deck.activity.showCard();
    }
}
