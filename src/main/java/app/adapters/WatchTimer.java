/*
 * Counts down once and then marks the clicked server card as watched. The tick interval has no
 * effect because onTick is empty.
 */
package app.adapters;

import android.os.CountDownTimer;
import android.view.View;

import com.orhanobut.hawk.Hawk;

// Adds the clicked server to the stored watch list when the countdown ends
class WatchTimer extends CountDownTimer {
    final ServerClickListener clickListener;

    WatchTimer(ServerClickListener clickListener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.clickListener = clickListener;
    }

    @Override
    public void onTick(long msTillFinish) {
    }

    @Override
    public void onFinish() {

        clickListener.holder.seenIcon.setVisibility(View.VISIBLE);

         // The list read here already exists because bindServer seeds "movie_watch" in server
         // mode. The id is appended without a duplicate check, then the list is saved back to
         // Hawk.
         clickListener.adapter.watchedList = Hawk.get("movie_watch");
         clickListener.adapter.watchedList.add(clickListener.model.getId());
         Hawk.put("movie_watch", clickListener.adapter.watchedList);
    }
}
