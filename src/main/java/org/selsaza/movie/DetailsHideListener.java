package org.selsaza.movie;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the controls overlay only after its hide animation completes, so the fade stays
 * visible.
 */
class DetailsHideListener extends AnimatorListenerAdapter {

    final DetailsActivity activity;

    DetailsHideListener(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.controlsOverlay.setVisibility(View.GONE);
    }
}
