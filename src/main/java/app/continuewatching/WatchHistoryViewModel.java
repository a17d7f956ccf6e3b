/*
 * Lets a UI read and change watch history through a ContinueWatchingRepository that it creates
 * from the application. Each write method is passed straight to the repository and returns before
 * the background write finishes. getItems hands out the LiveData fetched in the constructor.
 */
package app.continuewatching;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

public class WatchHistoryViewModel extends AndroidViewModel {

    private ContinueWatchingRepository repository;
    private LiveData<List<WatchHistoryItem>> allItems;

    public WatchHistoryViewModel(Application application) {
        super(application);
        repository = new ContinueWatchingRepository(application);
        // Fetched once, so observers keep the same LiveData for the life of this view model.
        allItems = repository.getItems();
    }


    public void delete(WatchHistoryItem item) {
        repository.delete(item);
    }

    public void clearAll() {
        repository.clearAll();
    }

    public LiveData<List<WatchHistoryItem>> getItems() {
        return allItems;
    }

    public void insert(WatchHistoryItem item) {
        repository.insert(item);
    }

    public void update(WatchHistoryItem item) {
        repository.update(item);
    }

}
