/*
 * Shows every country as a two-column grid. WholeListActivity drives the work through request()
 * and fill(). The loaded AllCountry objects become CommonModels items in a list that the adapter
 * already holds.
 */
package org.selsaza.movie.nav_fragments;

import app.adapters.CountryAdapter;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

import org.selsaza.movie.R;
import org.selsaza.movie.WholeListActivity;
import org.selsaza.movie.models.CommonModels;
import org.selsaza.movie.models.home_content.AllCountry;
import org.selsaza.movie.network.RetrofitClient;
import org.selsaza.movie.network.apis.GenreApi;

/**
 * The country list screen (an activity, despite its name): every country in a grid of cards like
 * the home screen's country row; CountryAdapter opens a tapped country's titles.
 */
public class CountryFragment extends WholeListActivity<AllCountry> {
    /**
     * This is the same list the adapter received in onCreate, so fill has to change it in place
     * rather than replace it.
     */
    List<CommonModels> countries = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built around the still-empty list. The grid shows whatever fill later
        // puts into that list.
        show(R.string.lists_countries, new GridLayoutManager(this, 2), new CountryAdapter(this, countries, "list"));
    }

    @Override
    protected Call<List<AllCountry>> request() {
        // This builds a new call each time through RetrofitClient, which rebuilds its instance if
        // the stored server has changed. The key is a fixed string here.
        return RetrofitClient.getRetrofitInstance().create(GenreApi.class).getAllCountry("YOUR_API_KEY");
    }

    @Override
    protected void fill(List<AllCountry> loaded) {
        // Clearing first means a second load replaces the rows instead of adding duplicates.
        countries.clear();
        // Each country maps to one item carrying the id, name and image url. A country whose image
        // url is null gives an item with a null image url.
        for (AllCountry country : loaded) {
            CommonModels item = new CommonModels();
            item.setId(country.getCountryId());
            item.setTitle(country.getName());
            item.setImageUrl(country.getImageUrl());
            countries.add(item);
        }
    }
}
