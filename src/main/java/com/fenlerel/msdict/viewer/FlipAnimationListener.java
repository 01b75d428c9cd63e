/*
 * Drives a card flip in two phases. When the forward phase ends, it swaps which of the word and
 * article views is visible and starts a second rotation with a non-forward listener, whose end
 * only clears the flag. The activity's animating flag is true while either phase runs.
 */
package com.fenlerel.msdict.viewer;

import android.view.View;
import android.view.animation.Animation;

class FlipAnimationListener implements Animation.AnimationListener
{
    private boolean forward;
    final FlashcardActivity activity;

    FlipAnimationListener(FlashcardActivity activity, boolean forward)
    {
	this.activity = activity;
	this.forward = forward;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
	activity.animating = false;
	// The second phase ends here without swapping the views again.
	if (!forward)
	    return;
	if (activity.articleView.getVisibility() == View.GONE)
	{
	    activity.wordView.setVisibility(View.GONE);
	    activity.articleView.setVisibility(View.VISIBLE);
	    activity.rotate(-90.0F, 0.0F, new FlipAnimationListener(activity, false));
	}
	else
	{
	    activity.articleView.setVisibility(View.GONE);
	    activity.wordView.setVisibility(View.VISIBLE);
	    activity.rotate(90.0F, 0.0F, new FlipAnimationListener(activity, false));
	}
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
	activity.animating = true;
    }
}
