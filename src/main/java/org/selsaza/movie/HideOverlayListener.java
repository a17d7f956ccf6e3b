/*
 * Animator listener for PlayerActivity that sets its playbackLayout to GONE when the animation
 * ends, so the view leaves the layout only after it has finished animating.
 */
package org.selsaza.movie;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideOverlayListener extends AnimatorListenerAdapter {
    final PlayerActivity activity;

    HideOverlayListener(PlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.playbackLayout.setVisibility(View.GONE);
    }
}
