/*
 * Declares the insert, update, delete, clear-all and observable list operations on watch-history
 * items.
 */
package app.continuewatching;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface ContinueWatchingDao {

    void insert(WatchHistoryItem item);

    void delete(WatchHistoryItem item);

    void update(WatchHistoryItem item);

    LiveData<List<WatchHistoryItem>> getAll();

    void deleteAll();

}
