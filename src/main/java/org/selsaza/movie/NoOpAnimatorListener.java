/*
 * Animator listener that holds a PlayerActivity but does nothing when an animation ends; every
 * other callback keeps the adapter's empty defaults.
 */
package org.selsaza.movie;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class NoOpAnimatorListener extends AnimatorListenerAdapter {
    final PlayerActivity activity;

    NoOpAnimatorListener(PlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }
}
