package com.fenlerel.msdict.viewer;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.fenlerel.msdict.viewer.data.DictionaryStore;
import com.fenlerel.msdict.viewer.views.ArticleView;

/**
 * Tests the words in the history: a card's front shows the word, a tap turns it to the word's
 * article, and the known and unknown buttons answer it. The counts show after the last card.
 */
public class FlashcardActivity extends SherlockActivity implements View.OnClickListener
{
    FlashcardDeck deck;
    ArticleView articleView;
    TextView wordView;
    boolean animating;
    View cardView;
    LookupResultHandler lookup;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.flashcard);
	setTitle(R.string.flashcards_history_test);
	articleView = (ArticleView) findViewById(R.id.flashcard_article);
	wordView = (TextView) findViewById(R.id.flashcard_word);
	cardView = findViewById(R.id.flashcard_card);
	cardView.setOnClickListener(this);
	findViewById(R.id.flashcard_known).setOnClickListener(new FlashcardKnownListener(this));
	findViewById(R.id.flashcard_unknown).setOnClickListener(new FlashcardUnknownListener(this));
	deck = new FlashcardDeck(this, ArticleHistory.getInstance(this));
	showCard();
    }

    @Override
    protected void onDestroy()
    {
	// A pending lookup is removed so it cannot answer into a destroyed activity.
	DictionaryStore.getInstance(this).removeTask(lookup);
	super.onDestroy();
    }

    /**
     * A tap on the card turns it over, unless it is turning already.
     */
    @Override
    public void onClick(View v)
    {
	// animating blocks taps until the flip ends. A null card means the test is over.
	if (animating || deck.getCurrentCard() == null)
	    return;
	// The first half turns the card edge-on; FlipAnimationListener swaps the faces there.
	if (articleView.getVisibility() == View.GONE)
	    rotate(0.0F, 90.0F, new FlipAnimationListener(this, true));
	else
	    rotate(0.0F, -90.0F, new FlipAnimationListener(this, true));
    }

    void rotate(float from, float to, Animation.AnimationListener listener)
    {
	Animation animation = new FlipAnimation(from, to);
	// The duration is in milliseconds, for each half of the flip.
	animation.setDuration(200);
	animation.setAnimationListener(listener);
	animating = true;
	cardView.startAnimation(animation);
    }

    /**
     * Shows the front of the current card and looks its article up; after the last card shows the
     * counts of the answers, and with no cards at all that there is nothing to test.
     */
    void showCard()
    {
	DictionaryStore store = DictionaryStore.getInstance(this);
	// The previous card's lookup is removed, so a late answer cannot show on this card.
	store.removeTask(lookup);
	lookup = null;
	// A flip still running is dropped without its listener, so it does not turn the new card.
	Animation running = cardView.getAnimation();
	if (running != null)
	{
	    running.setAnimationListener(null);
	    cardView.clearAnimation();
	}
	animating = false;
	// The previous article is cleared before the front is shown.
	articleView.setDocument(null);
	articleView.setVisibility(View.GONE);
	wordView.setVisibility(View.VISIBLE);
	Flashcard card = deck.getCurrentCard();
	if (card != null)
	{
	    wordView.setText(card.entry.getDisplayText());
	    lookup = new LookupResultHandler(this, card.entry.getUri());
	    store.addTask(lookup);
	    return;
	}
	// No cards remain, so the answer buttons are hidden.
	findViewById(R.id.flashcard_buttons).setVisibility(View.GONE);
	// total counts the answered cards. For example, 2 known of 3 gives (200 + 1) / 3 = 67 percent,
	// and 1 of 3 gives 33.
	int total = deck.known + deck.unknown;
	if (total == 0)
	{
	    wordView.setText(R.string.flashcards_nothing_to_test);
	    return;
	}
	// The share of known answers, rounded to a whole percent.
	wordView.setText(getString(R.string.flashcards_answers_correct, deck.known) + "\n"
		+ getString(R.string.flashcards_answers_incorrect, deck.unknown) + "\n"
		+ getString(R.string.flashcards_answers_percent, (deck.known * 100 + total / 2) / total));
    }
}
