package com.fenlerel.msdict.viewer;

/**
 * One card: the article URL of its back and the caption of its front.
 */
class Flashcard
{
    final FlashcardDeck deck;
    final String url;
    final String caption;

    Flashcard(FlashcardDeck deck, String url, String caption)
    {
	this.deck = deck;
	this.url = url;
	this.caption = caption;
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
	deck.position++;
	deck.activity.showCard();
    }
}
