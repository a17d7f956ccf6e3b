/*
 * When an animation ends, swaps the activity's lock images, hiding the closed one and showing the
 * open one.
 */
package org.selsaza.movie;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class DetailsRevealListener extends AnimatorListenerAdapter {

    final DetailsActivity activity;

    DetailsRevealListener(DetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Waiting for the animation end keeps the closed image visible while the animation runs.
        activity.lockClosedImage.setVisibility(View.GONE);
        activity.lockOpenImage.setVisibility(View.VISIBLE);

    }
}
