/*
 * Runs a search screen that shows a grid of results loaded page by page through SearchApi over
 * Retrofit. onCreateView records the host activity, then onViewCreated wires the filter dialogs,
 * range bars, search box and grid before loading page 1. Every load reads the current query text
 * and the range text views at request time. The page, loading and reachedEnd fields are shared
 * between the scroll listener and the response callbacks, and they decide when another page is
 * fetched. Results go into the movies list, which backs the adapter.
 */
package app.account;

import app.adapters.MovieAdapter;

import android.animation.AnimatorListenerAdapter;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.selsaza.movie.DetailsActivity;
import org.selsaza.movie.MainActivity;
import org.selsaza.movie.R;
import org.selsaza.movie.models.single_details.Country;
import org.selsaza.movie.models.single_details.Genre;
import org.selsaza.movie.network.RetrofitClient;
import org.selsaza.movie.network.apis.SearchApi;
import org.selsaza.movie.network.model.CommonModel;
import org.selsaza.movie.network.model.SearchModel;
import org.selsaza.movie.network.model.TvCategory;
import org.selsaza.movie.utils.VideoStore;
import org.selsaza.movie.utils.NetworkChecker;
import org.selsaza.movie.utils.GridSpacingDecoration;
import org.selsaza.movie.utils.MessageDialog;
import org.selsaza.movie.utils.ShareHelper;
import org.selsaza.movie.widget.RangeSeekBar;

import com.orhanobut.hawk.Hawk;

import listeners.OnRangeSeekbarChangeListener;

public class SearchFragment extends Fragment implements MovieAdapter.OnItemClickListener {

    /**
     * Host activity, set in onCreateView. The dialog builders and network checks use it as their
     * context, so it must be set before initViews runs.
     */
    MainActivity activity;
    CardView filtersCard;
    TextView noResultText;

    ImageView filtersButton;
    ImageView goUpButton;

    RelativeLayout noSearchLayout;

    private RecyclerView recyclerView;
    private MovieAdapter adapter;
    private ProgressBar progressBar;

    private SwipeRefreshLayout swipeLayout;

    private RelativeLayout tvCategoryLayout;
    private EditText genreSpinner;
    private EditText countrySpinner;

    private Button searchButton;

    private RangeSeekBar yearRangeBar;
    private TextView yearMinText;
    private TextView yearMaxText;

    private RangeSeekBar seasonRangeBar;
    private TextView seasonMinText;
    private TextView seasonMaxText;

    private LinearLayout rangePickerLayout;
    /**
     * Index 0 stands for "movie", 1 for "tvseries" and 2 for "live", in the order search() appends
     * them.
     */
    private boolean[] typeEnabled = new boolean[3];
    private RelativeLayout genreLayout;
    private RelativeLayout countryLayout;

    private EditText searchText;
    /**
     * Written by GenreDialogListener; 0 is stored when the first, non-genre label is picked.
     */
    int genreId = 0;
    private int tvCategoryId = 0;
    /**
     * Written by CountryDialogListener and sent as the country parameter of every request; 0 comes
     * from the first, non-country label.
     */
    int countryId = 0;
    /**
     * 1-based page index. search(), a swipe refresh and any query change reset it to 1;
     * the scroll listener increments it, and a failed load-more takes it back.
     */
    private int page = 1;
    /**
     * Backs the adapter. It is changed in place with clear and addAll, and each change is followed
     * by notifyDataSetChanged.
     */
    private List movies = new ArrayList();
    /**
     * Set to true only by the scroll listener just before loadMoreMovies, and cleared on every
     * response or failure. This keeps a second page request from starting while one is in flight.
     */
    private boolean loading = false;
    /**
     * Set to true when a later page comes back empty, which stops scroll-triggered loads.
     * loadMovies and the refresh path set it back to false.
     */
    boolean reachedEnd = false;


    /**
     * Finds the views and builds the label arrays for the genre and country dialogs. It also
     * attaches the listeners for the filter card, range bars, search button and query box.
     * recyclerView and adapter are assigned only after this returns, so none of the listeners set
     * up here may run before onViewCreated finishes.
     */
    private void initViews(View view) {
        searchButton = view.findViewById(R.id.search_btn);
        genreLayout = view.findViewById(R.id.genre_layout);
        genreSpinner = view.findViewById(R.id.genre_spinner);
        tvCategoryLayout = view.findViewById(R.id.tv_category_layout);
        filtersCard = view.findViewById(R.id.myfilters);
        noResultText = view.findViewById(R.id.text_nofind);
        noSearchLayout = view.findViewById(R.id.nosearch);
        filtersButton = view.findViewById(R.id.filters);
        goUpButton = view.findViewById(R.id.goup);
        swipeLayout = view.findViewById(R.id.swipe_layout);
        progressBar = view.findViewById(R.id.item_progress_bar);
        countryLayout = view.findViewById(R.id.country_layout);
        countrySpinner = view.findViewById(R.id.country_spinner);


        // initialize types
        typeEnabled[0] = true;
        typeEnabled[1] = true;
        typeEnabled[2] = true;
        // When the stored list is null, no labels are added at all, and the genre dialog opens
        // with no rows.
        List<Genre> genresList = Hawk.get("GENRE_LIST");
        List<String> genreStrings = new ArrayList<>();

        if (genresList != null) {
            // The extra label at position 0 shifts every genre down by one, so position i shows
            // genresList.get(i - 1). GenreDialogListener relies on this shift.
            genreStrings.add(0, "همه ژانر ها");
            for (int i = 0; i < genresList.size(); i++) {
                Genre mGenre = genresList.get(i);
                genreStrings.add(i + 1, mGenre.getName());
            }
        }
        // setSingleChoiceItems takes an array, so the labels are copied into one of the same
        // length.
        String[] genresArray = new String[genreStrings.size()];
        for (int i = 0; i < genreStrings.size(); i++) {
            genresArray[i] = genreStrings.get(i);
        }

        // The listener receives both the labels and the original list so it can map a picked row
        // back to a Genre.
        genreSpinner.setOnClickListener(new GenreClickListener(this, genresArray, genresList));


        filtersButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the filter card. Hiding slides it up by its own height and sets it GONE
                // only when the animation ends.
                if (filtersCard.getVisibility() == View.VISIBLE) {
                    filtersCard.animate()
                            .translationY(-filtersCard.getHeight())
                            .setDuration(300)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(android.animation.Animator animation) {
                                    super.onAnimationEnd(animation);
                                    filtersCard.setVisibility(View.GONE);
                                }
                            });
                } else {
                    // Showing sets a new end listener, which replaces the hide listener, so a
                    // later end does not set the card GONE. The card is made visible right away
                    // and also plays the downfast animation.
                    filtersCard.animate()
                            .translationY(0)
                            .setDuration(300)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(android.animation.Animator animation) {
                                    super.onAnimationEnd(animation);
                                    filtersCard.setVisibility(View.VISIBLE);
                                }
                            });
                    filtersCard.setVisibility(View.VISIBLE);
                    filtersCard.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.downfast));
                }
            }
        });

        // Only collapses the filter card when it is open, using the same slide-up animation; a
        // closed card is left alone.
        goUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filtersCard.getVisibility() == View.VISIBLE) {
                    filtersCard.animate()
                            .translationY(-filtersCard.getHeight())
                            .setDuration(300)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(android.animation.Animator animation) {
                                    super.onAnimationEnd(animation);
                                    filtersCard.setVisibility(View.GONE);
                                }
                            });
                }


            }
        });

        // Uses the same layout as the other label lists, with an extra label at position 0
        // followed by one label per TV category.
        List<String> categoryStrings = new ArrayList<>();
        if (VideoStore.tvCategories != null) {
            categoryStrings.add(0, "All Categories");
            for (int i = 0; i < VideoStore.tvCategories.size(); i++) {
                TvCategory mTvCategory = VideoStore.tvCategories.get(i);
                categoryStrings.add(i + 1, mTvCategory.getLiveTvCategory());
            }
        }

        String[] categoriesArray = new String[categoryStrings.size()];
        for (int i = 0; i < categoryStrings.size(); i++) {
            categoriesArray[i] = categoryStrings.get(i);
        }

        // Same layout as the genre labels: a null list leaves the array empty, otherwise row i
        // maps to countries.get(i - 1).
        List<Country> countries = Hawk.get("COUNTRY_LIST");
        List<String> countriesStrings = new ArrayList<>();
        if (countries != null) {
            countriesStrings.add(0, "همه کشور ها");
            for (int i = 0; i < countries.size(); i++) {
                Country mCountry = countries.get(i);
                countriesStrings.add(i + 1, mCountry.getName());
            }
        }
        String[] countriesArray = new String[countriesStrings.size()];
        for (int i = 0; i < countriesStrings.size(); i++) {
            countriesArray[i] = countriesStrings.get(i);
        }
        countrySpinner.setOnClickListener(new CountryClickListener(this, countriesArray, countries));

        rangePickerLayout = view.findViewById(R.id.range_picker_layout);
        yearRangeBar = view.findViewById(R.id.range_seek_bar);
        yearMinText = view.findViewById(R.id.year_min);
        yearMaxText = view.findViewById(R.id.year_max);

        seasonRangeBar = view.findViewById(R.id.range_seek_bar1);
        seasonMinText = view.findViewById(R.id.year_min1);
        seasonMaxText = view.findViewById(R.id.year_max1);


        searchText = view.findViewById(R.id.search_text);

        // The bounds are read from string resources, so those resources must hold numeric text or
        // parseFloat throws NumberFormatException.
        yearRangeBar.setMaxValue(Float.parseFloat(getString(R.string.year_range_end)));
        yearRangeBar.setMinValue(Float.parseFloat(getString(R.string.year_range_start)));
        // The min and max text views mirror the thumbs. loadMovies and loadMoreMovies parse them
        // as ints, so each request uses the last values shown.
        yearRangeBar.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
            @Override
            public void onRangeChanged(Number minValue, Number maxValue) {
                yearMinText.setText(String.valueOf(minValue));
                yearMaxText.setText(String.valueOf(maxValue));
            }
        });

        // Season range bar, fixed to 1 to 10. Its text views feed the last two query parameters.
        seasonRangeBar.setMaxValue(10);
        seasonRangeBar.setMinValue(1);
        seasonRangeBar.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
            @Override
            public void onRangeChanged(Number minValue, Number maxValue) {
                seasonMinText.setText(String.valueOf(minValue));
                seasonMaxText.setText(String.valueOf(maxValue));
            }
        });


        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any query reloads from page 1. An empty one leaves the list visible as it is.
                if (String.valueOf(searchText.getText()).equals("")) {
                    // When there is no connection the change is ignored silently, with no dialog
                    // and no change to page.
                    NetworkChecker networkChecker = new NetworkChecker(activity);
                    if (!networkChecker.isConnected()) {
                        return;
                    }
                } else {

                    NetworkChecker networkChecker = new NetworkChecker(activity);
                    if (!networkChecker.isConnected()) {
                        return;
                    }

                    // A non-empty query brings the grid back and hides the no-search placeholder
                    // before reloading.
                    recyclerView.setVisibility(View.VISIBLE);
                    noSearchLayout.setVisibility(View.GONE);
                }
                // Unlike search(), this path does not clear movies first. loadMovies replaces the
                // list only when a 200 response arrives.
                page = 1;
                loadMovies(page);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * Checks the input and connection, collapses the filters, then clears the current results and
     * loads page 1. Each check that fails shows a MessageDialog and returns before any request is
     * sent.
     */
    private void search() {

        String searchText = this.searchText.getText().toString();
        // The enabled type names are joined with no separator. With all three enabled the result
        // is "movietvserieslive", and the string is used here only to test for emptiness.
        String types = "";
        if (typeEnabled[0])
            types += "movie";
        if (typeEnabled[1])
            types += "tvseries";
        if (typeEnabled[2])
            types += "live";

        // The error dialog appears only when the query and the type string are both empty.
        if (TextUtils.isEmpty(searchText) && TextUtils.isEmpty(types)) {
            new MessageDialog(activity).show(getResources().getString(R.string.searcHError_message));

            return;
        }

        NetworkChecker networkChecker = new NetworkChecker(activity);
        if (!networkChecker.isConnected()) {
            new MessageDialog(activity).show(getResources().getString(R.string.no_internet));
            return;
        }

        // Collapses the filter card in the same way as the filter and go-up buttons before showing
        // results.
        if (filtersCard.getVisibility() == View.VISIBLE) {
            filtersCard.animate()
                    .translationY(-filtersCard.getHeight())
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(android.animation.Animator animation) {
                            super.onAnimationEnd(animation);
                            filtersCard.setVisibility(View.GONE);
                        }
                    });
        }

        // The old results are cleared and the grid is notified before the request, so stale items
        // disappear at once instead of waiting for the response.
        noSearchLayout.setVisibility(View.GONE);
        recyclerView.removeAllViews();
        movies.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        loadMovies(page);

    }


    /**
     * The home item is consumed with no action; every other item goes to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sets the layout direction from the Persian locale, which is right-to-left, before
        // initViews inflates any listeners or dialogs.
        Configuration configuration = getResources().getConfiguration();
        configuration.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        // The fragment's onActivityCreated is called from here, with the same saved state, after
        // the locale change.
        super.onActivityCreated(savedInstanceState);

        initViews(view);
        recyclerView = view.findViewById(R.id.movie_rv);
        // Landscape uses a 6-column grid and portrait a 3-column grid. Each has a matching spacing
        // decoration with 0 dp spacing.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 6));
            recyclerView.addItemDecoration(new GridSpacingDecoration(6, ShareHelper.dpToPx(getContext(), 0), true));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recyclerView.addItemDecoration(new GridSpacingDecoration(3, ShareHelper.dpToPx(getContext(), 0), true));
        }
        recyclerView.setHasFixedSize(true);
        // The adapter is created over the movies field itself, and this fragment receives item
        // clicks through onItemClick.
        adapter = new MovieAdapter(movies, getContext());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {


            // load the next page once the list cannot scroll further down
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) is false once the list is at its bottom. For example,
                // after page 1 is shown, reaching the end asks for page 2.
                if (!recyclerView.canScrollVertically(1)) {
                    // The loading and reachedEnd flags keep repeated scroll events from starting
                    // overlapping requests, and from asking again after an empty page.
                    if (!loading &&!reachedEnd) {
                        page += 1;
                        loading = true;
                        progressBar.setVisibility(View.VISIBLE);
                        loadMoreMovies(page);
                    }
                }
            }
        });

        // The first load uses the field page, which is still 1 here. With no connection, a message
        // is shown and no request is made.
        if(new NetworkChecker(getContext()).isConnected()){
            reachedEnd =false;
            loadMovies(page);
        }else {
            noResultText.setText("به اینترنت متصل نیستید");
            noResultText.setVisibility(View.VISIBLE);
        }

        // A refresh clears the grid and starts again from page 1, with reachedEnd reset so paging
        // can resume.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                noResultText.setVisibility(View.GONE);
                page=1;
                recyclerView.removeAllViews();
                recyclerView.clearAnimation();
                movies.clear();
                adapter.notifyDataSetChanged();
                if(new NetworkChecker(getContext()).isConnected()){
                    reachedEnd =false;
                    loadMovies(page);
                }else {
                    noResultText.setText("به اینترنت متصل نیستید");
                    noResultText.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    @Override
    public void onItemClick(CommonModel data) {
        // An isTvseries value of "1" opens the details as "tvseries"; any other value opens them
        // as "movie".
        String type = "tvseries";
        if(data.getIsTvseries().equals("1")){
            type = "tvseries";
        }else {
            type ="movie";
        }
        Intent mIntent = new Intent(getContext(), DetailsActivity.class);
        mIntent.putExtra("vType", type);
        mIntent.putExtra("id", data.getVideosId());
        // The details activity opens with FLAG_ACTIVITY_MULTIPLE_TASK and a slide animation,
        // passing the type and the video id as extras.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        startActivity(mIntent, ActivityOptions.makeCustomAnimation(getContext(), R.anim.slide_in_left, R.anim.slide_out_right).toBundle());
    }

    /**
     * The one genre this tab searches (110); SearchFragment4 names its own.
     */
    int fixedGenre() {
        return 110;
    }

    /**
     * Fetches one page and, on a 200 response, replaces the grid contents with that page. It is
     * called for page 1 on first display, on refresh, on search and on query changes. It does not
     * set loading itself, but it clears the flag when a response or failure arrives.
     */
    public void loadMovies(int page) {

        // Ends any swipe-refresh spinner right away; the progress bar shows the request instead.
        swipeLayout.setRefreshing(false);
        // A fresh load may return more pages, so paging is allowed again.
        reachedEnd = false;
        progressBar.setVisibility(View.VISIBLE);

        // The year and season values go out as max then min, each parsed from its text view. Those
        // views must hold integer text when this runs, or parseInt throws NumberFormatException
        // before the request is sent.
        SearchApi api = RetrofitClient.getRetrofitInstance().create(SearchApi.class);
        // Requests are always typed "movie", whatever typeEnabled holds, and genre is sent as
        // fixedGenre() rather than genreId.
        api.getSearchData("YOUR_API_KEY", searchText.getText().toString(), page, "movie",
                Integer.parseInt(yearMaxText.getText().toString()), Integer.parseInt(yearMinText.getText().toString()), tvCategoryId,
                fixedGenre(), countryId, Integer.parseInt(seasonMaxText.getText().toString()),
                Integer.parseInt(seasonMinText.getText().toString())).enqueue(new Callback() {
            @Override
            public void onResponse(Call apiCall, Response response) {
                progressBar.setVisibility(View.GONE);
                // The list is cleared only for a 200 response, so a failed reload keeps the grid
                // as it was.
                if (response.code() == 200) {
                    // Both the recycler's child views and the backing list are cleared before the
                    // new page is added, so a reload never appends to old results.
                    recyclerView.removeAllViews();
                    movies.clear();
                    loading = false;
                    SearchModel mSearchModel = (SearchModel) response.body();
                    // A null body leaves the list empty, which then shows the no-results text.
                    if (mSearchModel!= null) {
                            movies.addAll(mSearchModel.getMovie());
                    }
                    adapter.notifyDataSetChanged();
                    // An empty result shows the no-results message, and any result hides it.
                    if (movies.size() == 0) {
                        noResultText.setText("چیزی پیدا نشد");
                        noResultText.setVisibility(View.VISIBLE);
                    } else {
                        noResultText.setVisibility(View.GONE);
                    }

                } else {
                    // A non-200 response only clears the loading flag and leaves the grid and page
                    // untouched.
                    loading = false;
                }
            }

            @Override
            public void onFailure(Call apiCall, Throwable t) {
                // A network failure hides the progress bar and leaves the current results on
                // screen.
                loading = false;
                progressBar.setVisibility(View.GONE);
                t.printStackTrace();
            }
        });

    }


    /**
     * Appends the next page to the grid. It is called only from the scroll listener, after page
     * has been increased and loading set to true.
     */
    public void loadMoreMovies(int page) {

        swipeLayout.setRefreshing(false);
        progressBar.setVisibility(View.VISIBLE);


        SearchApi api = RetrofitClient.getRetrofitInstance().create(SearchApi.class);
        api.getSearchData("YOUR_API_KEY", searchText.getText().toString(), page, "movie",
                Integer.parseInt(yearMaxText.getText().toString()), Integer.parseInt(yearMinText.getText().toString()), tvCategoryId,
                fixedGenre(), countryId, Integer.parseInt(seasonMaxText.getText().toString()),
                Integer.parseInt(seasonMinText.getText().toString())).enqueue(new Callback() {
            @Override
            public void onResponse(Call apiCall, Response response) {
                progressBar.setVisibility(View.GONE);
                // Any 200 response clears loading, so scrolling to the bottom can request the
                // following page.
                if (response.code() == 200) {
                    loading = false;
                    SearchModel mSearchModel = (SearchModel) response.body();
                    // An empty page marks the end, and no more scroll loads happen until
                    // loadMovies or a refresh resets reachedEnd.
                    if(((SearchModel) response.body()).getMovie().size() == 0){
                        reachedEnd = true;
                    }
                    if (mSearchModel!= null) {
                        // New items are added after the existing ones, so earlier pages stay in
                        // place.
                        movies.addAll(mSearchModel.getMovie());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    loading = false;
                    // The page goes back, so the next scroll asks for it again.
                    if (SearchFragment.this.page == page) SearchFragment.this.page--;
                }
            }

            @Override
            public void onFailure(Call apiCall, Throwable t) {
                loading = false;
                progressBar.setVisibility(View.GONE);
                // The page goes back only if no reset happened meanwhile. For example, a failed
                // request for page 3 sets the field to 2, but if search() has already set it to 1,
                // the comparison fails and 1 stays.
                if (SearchFragment.this.page == page) SearchFragment.this.page--;
                t.printStackTrace();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stores the host activity first, because initViews and the dialog listeners use it as
        // their context.
        activity = (MainActivity) getActivity();
        // The layout is inflated with no parent, and the fragment attaches the returned view
        // itself.
        return inflater.inflate(R.layout.fragmentturk, null);
    }


}
