package org.selsaza.movie;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Listener for animations that need no follow-up when they end.
 */
class DetailsIdleAnimListener extends AnimatorListenerAdapter {

    final DetailsActivity activity;

    DetailsIdleAnimListener(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }
}
