/*
 * Animator listener for PlayerActivity that, once the animation ends, hides its controllerLayout
 * and shows lockOpenButton in its place, so the swap happens only after animating.
 */
package org.selsaza.movie;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideAndShowListener extends AnimatorListenerAdapter {
    final PlayerActivity activity;

    HideAndShowListener(PlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.controllerLayout.setVisibility(View.GONE);
        activity.lockOpenButton.setVisibility(View.VISIBLE);
    }
}
