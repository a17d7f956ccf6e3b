package org.selsaza.movie;

import app.adapters.LiveTvCategoryAdapter;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

import org.selsaza.movie.network.RetrofitClient;
import org.selsaza.movie.network.apis.LiveTvApi;
import org.selsaza.movie.network.model.LiveTvCategory;

/**
 * The live TV screen: a row per category with its channels; LiveTvCategoryAdapter plays a tapped
 * channel and opens a category's whole channel grid from its "more".
 */
public class LiveTvActivity extends WholeListActivity<LiveTvCategory> {
    /**
     * The adapter is given this very list, so fill must change it in place; a new list would leave
     * the adapter showing the old rows.
     */
    List<LiveTvCategory> categories = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show(R.string.lists_live_tv, new LinearLayoutManager(this), new LiveTvCategoryAdapter(this, categories));
    }

    @Override
    protected Call<List<LiveTvCategory>> request() {
        return RetrofitClient.getRetrofitInstance().create(LiveTvApi.class).getLiveTvCategories("YOUR_API_KEY");
    }

    @Override
    protected void fill(List<LiveTvCategory> loaded) {
        // Clearing first makes a pull to refresh replace the rows instead of adding them a second
        // time.
        categories.clear();
        categories.addAll(loaded);
    }
}
