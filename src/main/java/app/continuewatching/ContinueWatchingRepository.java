/*
 * Gives the view model one place to read and write watch-history items. It takes the DAO from
 * ContinueWatchingDatabase.getInstance and asks for the getAll LiveData once, in the constructor.
 * Each write method starts a new AsyncTask that makes a single DAO call off the main thread. The
 * DAO rejects main-thread writes, so the writes have to run this way. A write returns before it
 * finishes, and its effect reaches observers of getItems only when the LiveData re-queries.
 */
package app.continuewatching;

import android.app.Application;
import android.os.AsyncTask;
import android.util.Log;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import org.selsaza.movie.database.continueWatching.ContinueWatchingDatabase;

public class ContinueWatchingRepository {

    /**
     * Shared by every task this repository starts.
     */
    private ContinueWatchingDao dao;
    /**
     * Fetched once, so every caller of getItems gets the same LiveData instance.
     */
    private LiveData<List<WatchHistoryItem>> allItems;
    private ArrayList<WatchHistoryItem> pendingItems = new ArrayList<>();

    public ContinueWatchingRepository(Application application) {
        ContinueWatchingDatabase database = ContinueWatchingDatabase.getInstance(application);
        dao = database.getContinueWatchingDao();
        allItems = dao.getAll();
    }

    public void delete(WatchHistoryItem item) {
        // A new task is made on each call because an AsyncTask instance can be executed only once.
        // With the default executor, the tasks run one at a time in the order they were started.
        new DeleteTask(dao).execute(item);
    }

    public void clearAll() {
        new ClearTask(dao).execute();
    }

    public LiveData<List<WatchHistoryItem>> getItems() {
        return allItems;
    }

    public void insert(WatchHistoryItem item) {
        new InsertTask(dao).execute(item);
    }

    public void update(WatchHistoryItem item) {
        new UpdateTask(dao).execute(item);
    }


    /**
     * The nested tasks are static, so they hold only the DAO and no reference to the repository.
     */
    private static class InsertTask extends AsyncTask<WatchHistoryItem, Void, Void> {

        private ContinueWatchingDao dao;

        private InsertTask(ContinueWatchingDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(WatchHistoryItem... items) {
            // Only the first argument is written. The repository always passes exactly one item to
            // execute.
            dao.insert(items[0]);
            Log.e("123", "Inserted");
            return null;
        }

    }

    private static class UpdateTask extends AsyncTask<WatchHistoryItem, Void, Void> {

        private ContinueWatchingDao dao;

        private UpdateTask(ContinueWatchingDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(WatchHistoryItem... items) {
            dao.update(items[0]);
            // Logs the position that was just written.
            Log.e("123", "updated: " + items[0].getPosition());
            return null;
        }

    }

    private static class DeleteTask extends AsyncTask<WatchHistoryItem, Void, Void> {

        private ContinueWatchingDao dao;

        private DeleteTask(ContinueWatchingDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(WatchHistoryItem... items) {
            dao.delete(items[0]);
            return null;
        }

    }

    private static class ClearTask extends AsyncTask<Void, Void, Void> {

        private ContinueWatchingDao dao;

        private ClearTask(ContinueWatchingDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            dao.deleteAll();
            return null;
        }

    }
}
