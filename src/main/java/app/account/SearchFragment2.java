/*
 * A search screen that shows results in a grid of posters, with a slide-down filter panel for
 * genre, country, year range and season range. Results are fetched through the Retrofit SearchApi
 * in pages. fetchPage replaces the shared results list with one page, and fetchNextPage appends
 * the next page when the list is scrolled to its bottom. Typing in the search box, the search
 * button, pull-to-refresh and the first view creation all go through fetchPage. Both fetch methods
 * share page, loading and reachedEnd, and the results list is the same instance the adapter
 * renders. The genre and country dialogs write their choice back into the fragment's genreId and
 * countryId fields.
 */
package app.account;

import app.adapters.MovieAdapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.ActivityOptions;
import android.content.DialogInterface;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.orhanobut.hawk.Hawk;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import listeners.OnRangeSeekbarChangeListener;

import org.selsaza.movie.DetailsActivity;
import org.selsaza.movie.MainActivity;
import org.selsaza.movie.R;
import org.selsaza.movie.models.single_details.Country;
import org.selsaza.movie.models.single_details.Genre;
import org.selsaza.movie.network.RetrofitClient;
import org.selsaza.movie.network.apis.SearchApi;
import org.selsaza.movie.network.model.CommonModel;
import org.selsaza.movie.network.model.SearchModel;
import org.selsaza.movie.utils.GridSpacingDecoration;
import org.selsaza.movie.utils.MessageDialog;
import org.selsaza.movie.utils.NetworkChecker;
import org.selsaza.movie.utils.ShareHelper;
import org.selsaza.movie.utils.VideoStore;
import org.selsaza.movie.widget.RangeSeekBar;

/**
 * Registered as the adapter's item click listener in onViewCreated, so a tap on a poster arrives
 * at onItemClick.
 */
public class SearchFragment2 extends Fragment implements MovieAdapter.OnItemClickListener {
    private RelativeLayout countryLayout;
    private EditText countrySpinner;
    private EditText genreSpinner;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // mainActivity is captured before onViewCreated runs, because the network checks, message
        // dialogs and the genre and country dialogs all use it as their context; the cast throws
        // ClassCastException if the host is any other activity.
        mainActivity = (MainActivity) getActivity();

        return inflater.inflate(R.layout.fragmentturk, null);
    }

    MainActivity mainActivity;
    private RecyclerView movieList;
    private MovieAdapter adapter;
    private SwipeRefreshLayout swipeRefresh;
    private RangeSeekBar yearSeekBar;
    private RangeSeekBar seasonSeekBar;
    private TextView yearMinText;
    private TextView yearMaxText;
    private TextView seasonMinText;
    private TextView seasonMaxText;
    private Button searchButton;
    private EditText searchText;
    private LinearLayout rangePickerLayout;
    private RelativeLayout tvCategoryLayout;
    private RelativeLayout genreLayout;
    CardView filterPanel;
    /**
     * Index 0 stands for movie, 1 for tvseries and 2 for live, as read by performSearch.
     */
    private boolean[] mediaTypeFlags = new boolean[3];
    ImageView filterToggle, scrollToTopButton;
    /**
     * Zero means no genre is chosen; GenreDialogListener sets it, and picking the first dialog row
     * resets it to zero.
     */
    int genreId = 0;
    private int tvCategoryId = 0;
    int countryId = 0;
    /**
     * A 1-based page number shared by both fetch methods: fresh searches set it to 1, and the
     * scroll listener increments it before asking for the next page.
     */
    private int page = 1;
    /**
     * The adapter is built on this exact list, so every change is made in place and followed by
     * notifyDataSetChanged; assigning a new list here would leave the adapter showing the old one.
     */
    private List results = new ArrayList<>();
    /**
     * Keeps the scroll listener from starting a second next-page request while one is in flight;
     * every callback path of both fetches clears it.
     */
    private boolean loading = false;
    /**
     * Set when a next page comes back empty, which stops further scroll loading; fetchPage clears
     * it so a new query can page again.
     */
    boolean reachedEnd = false;
    TextView emptyText;
    RelativeLayout noSearchLayout;

    /**
     * Looks up the views, builds the name arrays for the choice dialogs and wires the listeners.
     * movieList is not set here; onViewCreated assigns it right after this call, before any
     * listener can fire.
     */
    private void bindViews(View view) {
        this.searchButton = view.findViewById(R.id.search_btn);
        this.genreLayout = view.findViewById(R.id.genre_layout);
        this.genreSpinner = view.findViewById(R.id.genre_spinner);
        this.tvCategoryLayout = view.findViewById(R.id.tv_category_layout);
        this.filterPanel = view.findViewById(R.id.myfilters);
        this.emptyText = view.findViewById(R.id.text_nofind);
        this.noSearchLayout = view.findViewById(R.id.nosearch);
        this.filterToggle = view.findViewById(R.id.filters);
        this.scrollToTopButton = view.findViewById(R.id.goup);
        this.swipeRefresh = view.findViewById(R.id.swipe_layout);
        progressBar = view.findViewById(R.id.item_progress_bar);
        this.countryLayout = view.findViewById(R.id.country_layout);
        this.countrySpinner = view.findViewById(R.id.country_spinner);
        // With all three flags on, the media type built in performSearch is never empty, so only
        // the query decides whether the error dialog appears.
        mediaTypeFlags[0] = true;
        mediaTypeFlags[1] = true;
        mediaTypeFlags[2] = true;


        // Entry 0 of the names is an all-genres row, so dialog row i maps to storedGenres at i -
        // 1. For example, the third row (which = 2) reads storedGenres.get(1). When nothing is
        // stored under GENRE_LIST, the names array is empty.
        final List storedGenres = Hawk.get("GENRE_LIST");
        final List genreNames = new ArrayList();
        if (storedGenres != null) {
            genreNames.add(0, "همه ژانر ها");
            for (int i = 0; i < storedGenres.size(); i++) {
                genreNames.add(i + 1, ((Genre) storedGenres.get(i)).getName());
            }
        }

        // AlertDialog's single-choice list takes a String array, so the names are copied out of
        // the list.
        final String[] genreArrayFa = new String[genreNames.size()];
        for (int i = 0; i < genreNames.size(); i++) genreArrayFa[i] = (String) genreNames.get(i);

        this.genreSpinner.setOnClickListener(new GenreClickListener(this, genreArrayFa, storedGenres));

        filterToggle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // When the panel is shown, it slides up by its own height and becomes GONE only
                // once that animation ends, so it stays drawn while it moves.
                if (filterPanel.getVisibility() == View.VISIBLE) {
                    filterPanel.animate()
                            .translationY(-filterPanel.getHeight())
                            .setDuration(300)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    filterPanel.setVisibility(View.GONE);
                                }
                            });
                } else {
                    // When the panel is hidden, it is made VISIBLE at once and slid back to
                    // translationY 0. The downfast view animation also plays on it, so it is seen
                    // sliding in.
                    filterPanel.animate()
                            .translationY(0)
                            .setDuration(300)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    filterPanel.setVisibility(View.VISIBLE);
                                }
                            });
                    filterPanel.setVisibility(View.VISIBLE);
                    Animation slideDownAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.downfast);
                    filterPanel.startAnimation(slideDownAnimation);
                }
            }
        });

        // Only hides the filter panel, with the same slide-up as the toggle; the list itself is
        // not scrolled here.
        scrollToTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (filterPanel.getVisibility() == View.VISIBLE) {
                    filterPanel.animate()
                            .translationY(-filterPanel.getHeight())
                            .setDuration(300)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    filterPanel.setVisibility(View.GONE);
                                }
                            });
                }

            }
        });


        final List categoryNames = new ArrayList();
        // Built with the same layout as the genre names, entry 0 being the all-categories row,
        // from the static VideoStore list.
        if (VideoStore.tvCategories != null) {
            categoryNames.add(0, "All Categories");
            for (int i = 0; i < VideoStore.tvCategories.size(); i++) {
                categoryNames.add(i + 1, VideoStore.tvCategories.get(i).getLiveTvCategory());
            }
        }
        final String[] categoryArray = new String[categoryNames.size()];
        for (int i = 0; i < categoryNames.size(); i++) categoryArray[i] = (String) categoryNames.get(i);


        // Same layout as the genre list: entry 0 is the all-countries choice, entry i is
        // storedCountries at i - 1.
        final List storedCountries = Hawk.get("COUNTRY_LIST");
        final List countryNames = new ArrayList();
        if (storedCountries != null) {
            countryNames.add(0, "همه کشور ها");
            for (int i = 0; i < storedCountries.size(); i++) {
                countryNames.add(i + 1, ((Country) storedCountries.get(i)).getName());
            }
        }

        final String[] countryArrayFa = new String[countryNames.size()];
        for (int i = 0; i < countryNames.size(); i++) countryArrayFa[i] = (String) countryNames.get(i);

        this.countrySpinner.setOnClickListener(new CountryClickListener(this, countryArrayFa, storedCountries));

        this.rangePickerLayout = view.findViewById(R.id.range_picker_layout);
        this.yearSeekBar = view.findViewById(R.id.range_seek_bar);
        this.yearMinText = view.findViewById(R.id.year_min);
        this.yearMaxText = view.findViewById(R.id.year_max);
        this.seasonSeekBar = view.findViewById(R.id.range_seek_bar1);
        this.seasonMinText = view.findViewById(R.id.year_min1);
        this.seasonMaxText = view.findViewById(R.id.year_max1);
        searchText = view.findViewById(R.id.search_text);

        // The year bounds come from string resources parsed as floats; a resource that is not a
        // number throws NumberFormatException here.
        this.yearSeekBar.setMaxValue(Float.parseFloat(getString(R.string.year_range_end)));
        this.yearSeekBar.setMinValue(Float.parseFloat(getString(R.string.year_range_start)));
        this.yearSeekBar.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
            @Override
            public void onRangeChanged(Number minValue, Number maxValue) {
                // These labels, not the seek bar, are what fetchPage and fetchNextPage parse with
                // Integer.parseInt for the year bounds, so they must hold integer text when a
                // request is built.
                yearMinText.setText(String.valueOf(minValue));
                yearMaxText.setText(String.valueOf(maxValue));
            }
        });
        // Season range is 1 to 10, shown and later parsed the same way as the year range.
        this.seasonSeekBar.setMaxValue(10.0f);
        this.seasonSeekBar.setMinValue(1.0f);
        this.seasonSeekBar.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
            @Override
            public void onRangeChanged(Number minValue, Number maxValue) {
                seasonMinText.setText(String.valueOf(minValue));
                seasonMaxText.setText(String.valueOf(maxValue));
            }
        });

        // Goes through performSearch, which checks connectivity and clears the old results before
        // fetching.
        this.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performSearch();
            }
        });



        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Searches on every keystroke while online, from page 1. Clearing the box still fetches,
            // but keeps the current visibility.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                if (String.valueOf(searchText.getText()).equals("")) {
                    NetworkChecker networkChecker = new NetworkChecker(mainActivity);

                    if (!networkChecker.isConnected()) {
                        return;
                    }


                } else {
                    NetworkChecker networkChecker = new NetworkChecker(mainActivity);

                    if (!networkChecker.isConnected()) {
                        return;
                    }

                    // Only a non-empty query brings the list back and hides the no-search layout.
                    movieList.setVisibility(View.VISIBLE);
                    noSearchLayout.setVisibility(View.GONE);
                }


                // Resetting to 1 means a later scroll to the bottom continues from page 2 of this
                // query.
                page = 1;
                fetchPage(page);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    /**
     * Runs when the search button is pressed. If both the query and the media type are empty, an
     * error dialog is shown. Otherwise, when online, it hides the filter panel, clears the list
     * and fetches page 1; when offline, it shows the no-internet dialog.
     */
    private void performSearch() {
        String searchQuery = this.searchText.getText().toString();

        // The flags are concatenated in order: with all three on the result is
        // "movietvserieslive", and with only index 0 on it is "movie". The value is used only for
        // the emptiness test below.
        String mediaType = "";
        if (this.mediaTypeFlags[0]) {
            mediaType = mediaType + "movie";
        }
        if (this.mediaTypeFlags[1]) {
            mediaType = mediaType + "tvseries";
        }
        if (this.mediaTypeFlags[2]) {
            mediaType = mediaType + "live";
        }

        if (TextUtils.isEmpty(searchQuery) && TextUtils.isEmpty(mediaType)) {

            new MessageDialog(mainActivity).show(getResources().getString(R.string.searcHError_message));

        } else {
            NetworkChecker networkChecker = new NetworkChecker(mainActivity);

            if (networkChecker.isConnected()) {

                if (filterPanel.getVisibility() == View.VISIBLE) {
                    filterPanel.animate()
                            .translationY(-filterPanel.getHeight())
                            .setDuration(300)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    filterPanel.setVisibility(View.GONE);
                                }
                            });
                }
                noSearchLayout.setVisibility(View.GONE);
                // Clears the old rows at once, so they do not stay visible while the new request
                // is pending.
                movieList.removeAllViews();
                results.clear();
                adapter.notifyDataSetChanged();
                page = 1;


                fetchPage(page);


            } else {

                new MessageDialog(mainActivity).show(getResources().getString(R.string.no_internet));


            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up button is consumed here and does nothing else.
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Forces right-to-left layout direction by giving the configuration the "fa" locale,
        // before the views are bound.
        Configuration config = getResources().getConfiguration();
        config.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        super.onActivityCreated(savedInstanceState);

        bindViews(view);

        // Assigned after bindViews, which is fine because the bindViews listeners reach movieList
        // only when they fire later.
        this.movieList = view.findViewById(R.id.movie_rv);

        // Landscape uses 6 columns and portrait 3; the decoration gets the same column count as
        // the layout manager's span count.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.movieList.setLayoutManager(new GridLayoutManager(this.getContext(), 6));
            this.movieList.addItemDecoration(new GridSpacingDecoration(6, ShareHelper.dpToPx(this.getContext(), 0), true));
        } else {
            this.movieList.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
            this.movieList.addItemDecoration(new GridSpacingDecoration(3, ShareHelper.dpToPx(this.getContext(), 0), true));
        }
        // Tells RecyclerView that adapter changes never resize the RecyclerView itself, so it can
        // skip a layout pass for its own bounds.
        this.movieList.setHasFixedSize(true);
        this.adapter = new MovieAdapter(this.results, this.getContext());
        this.adapter.setOnItemClickListener(this);
        this.movieList.setAdapter(this.adapter);

        // When the list can no longer scroll down, asks for the next page. page is advanced before
        // the request, and a failed request takes it back.
        movieList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(1) returning false means the last row is in view. The check
                // runs only when the scroll state changes, and loading and reachedEnd stop repeat
                // or useless requests.
                if (!recyclerView.canScrollVertically(1) && !loading && !reachedEnd) {
                    page++;
                    loading = true;
                    progressBar.setVisibility(View.VISIBLE);

                    fetchNextPage(page);

                }
            }
        });

        // Loads page 1 as soon as the view exists; when offline, the message goes into emptyText
        // instead of a dialog.
        NetworkChecker networkChecker = new NetworkChecker(getContext());
        if (networkChecker.isConnected()) {
            reachedEnd = false;


            fetchPage(page);
        } else {
            emptyText.setText("به اینترنت متصل نیستید");
            emptyText.setVisibility(View.VISIBLE);
        }


        // Pull-to-refresh resets the page and empties the list before refetching. fetchPage turns
        // the refresh spinner off as the request starts, and progressBar shows progress from then
        // on.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                emptyText.setVisibility(View.GONE);
                page = 1;
                movieList.removeAllViews();
                movieList.clearAnimation();
                results.clear();
                adapter.notifyDataSetChanged();

                NetworkChecker networkChecker = new NetworkChecker(SearchFragment2.this.getContext());
                if (networkChecker.isConnected()) {
                    reachedEnd = false;
                    fetchPage(page);
                } else {
                    emptyText.setText("به اینترنت متصل نیستید");
                    emptyText.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Override
    public void onItemClick(CommonModel commonModel) {
        // An isTvseries value of "1" opens the item as tvseries, and any other value as movie; the
        // type and the video id travel to DetailsActivity as extras.
        String vType = "movie";
        if (commonModel.getIsTvseries().equals("1")) vType = "tvseries";
        Intent intent = new Intent(getContext(), DetailsActivity.class);
        intent.putExtra("vType", vType);
        intent.putExtra("id", commonModel.getVideosId());
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        // The ActivityOptions bundle supplies the slide-in and slide-out animations for the
        // transition.
        startActivity(intent, android.app.ActivityOptions.makeCustomAnimation(getContext(), R.anim.slide_in_left, R.anim.slide_out_right).toBundle());
    }


    /**
     * Fetches one page and, on a 200 response, replaces the whole result list with it. The request
     * sends the query, the page, "movie", year max then min, tvCategoryId, 111, countryId, and
     * season max then min, the range values being parsed from the four labels.
     */
    public void fetchPage(final int page) {
        swipeRefresh.setRefreshing(false);
        // Cleared up front so that paging is allowed again for the new query, even if an earlier
        // query had reached its end.
        reachedEnd = false;
        progressBar.setVisibility(View.VISIBLE);

        RetrofitClient.getRetrofitInstance()
                .create(SearchApi.class)
                .getSearchData("YOUR_API_KEY",
                        searchText.getText().toString(), page, "movie", Integer.parseInt(yearMaxText.getText().toString()), Integer.parseInt(yearMinText.getText().toString()), tvCategoryId, 111, countryId, Integer.parseInt(seasonMaxText.getText().toString()), Integer.parseInt(seasonMinText.getText().toString()))
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {

                        progressBar.setVisibility(View.GONE);

                        // Clears in the callback rather than before the request, so overlapping
                        // searches end with only the last response shown; a failed one keeps the
                        // results as they were.
                        if (response.code() == 200) {
                            movieList.removeAllViews();
                            results.clear();
                            loading = false;
                            SearchModel searchModel = (SearchModel) response.body();
                            // A null body leaves results empty, which leads to the nothing-found
                            // text below.
                            if (searchModel != null) {
                                results.addAll(searchModel.getMovie());
                            }

                            adapter.notifyDataSetChanged();
                            // An empty page puts the nothing-found text in emptyText; any results
                            // hide it again.
                            if (results.size() == 0) {
                                emptyText.setText("چیزی پیدا نشد");
                                emptyText.setVisibility(View.VISIBLE);
                            } else {
                                emptyText.setVisibility(View.GONE);
                            }
                        } else {
                            // On a non-200 response the shown results are kept and only the
                            // loading flag is released.
                            loading = false;
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        loading = false;
                        progressBar.setVisibility(View.GONE);

                        t.printStackTrace();
                    }
                });
    }

    /**
     * Appends the next page to the results. The scroll listener has already advanced page and set
     * loading before calling this, so every path below clears loading.
     */
    public void fetchNextPage(final int page) {
        swipeRefresh.setRefreshing(false);
        progressBar.setVisibility(View.VISIBLE);

        RetrofitClient.getRetrofitInstance()
                .create(SearchApi.class)
                .getSearchData("YOUR_API_KEY",
                        searchText.getText().toString(), page, "movie", Integer.parseInt(yearMaxText.getText().toString()), Integer.parseInt(yearMinText.getText().toString()), tvCategoryId, 111, countryId, Integer.parseInt(seasonMaxText.getText().toString()), Integer.parseInt(seasonMinText.getText().toString()))
                .enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        progressBar.setVisibility(View.GONE);
                        if (response.code() == 200) {
                            loading = false;
                            SearchModel searchModel = (SearchModel) response.body();
                            // An empty page marks the end, so the scroll listener stops asking;
                            // the flag stays set until fetchPage clears it.
                            if (((SearchModel) response.body()).getMovie().size() == 0) {
                                reachedEnd = true;
                            }
                            if (searchModel != null) {
                                // Appending rather than replacing keeps the earlier pages in the
                                // grid; the adapter is told after the list grows.
                                results.addAll(searchModel.getMovie());
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            loading = false;
                            // The page goes back, so the next scroll asks for it again.
                            if (SearchFragment2.this.page == page) SearchFragment2.this.page--;
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        loading = false;
                        progressBar.setVisibility(View.GONE);
                        // The same rollback as for a non-200 response, so that a failed network
                        // call can be retried by scrolling again.
                        if (SearchFragment2.this.page == page) SearchFragment2.this.page--;
                        t.printStackTrace();
                    }
                });
    }

	/**
	 * Opens a single-choice genre dialog with no row preselected (-1). Each tap creates a new
	 * GenreDialogListener that holds the tapped view, so the chosen name is written back into that
	 * same field.
	 */
	static class GenreClickListener implements View.OnClickListener
	{
		final SearchFragment2 fragment;
		final List genres;
		final String[] names;

		GenreClickListener(SearchFragment2 fragment, String[] names, List genres)
		{
			super();
			this.fragment = fragment;
			this.names    = names;
			this.genres   = genres;
		}

		@Override
		public void onClick(final View view)
		{
			var builder = new AlertDialog.Builder(fragment.mainActivity);
			builder.setTitle("انتخاب ژانر");
			builder.setSingleChoiceItems(names, -1, new GenreDialogListener(this, view));
			builder.show();
		}
	}

    /**
     * Writes the chosen name into the tapped view. Row 0 resets genreId to 0; any other row parses
     * the genre id of storedGenres at which - 1, and a non-numeric id throws
     * NumberFormatException.
     */
    static class GenreDialogListener implements DialogInterface.OnClickListener {

        final GenreClickListener parent;
        final View anchor;

        GenreDialogListener(GenreClickListener parent, View anchor) {
            this.parent = parent;
            this.anchor = anchor;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            ((TextView) anchor).setText(parent.names[which]);
            if (which != 0) {
                parent.fragment.genreId = Integer.parseInt(((Genre) parent.genres.get(which - 1)).getGenreId());
            } else {
                parent.fragment.genreId = 0;
            }
            dialog.dismiss();
        }

    }

	/**
	 * Works like GenreClickListener, but with the country names and the stored country list.
	 */
	static class CountryClickListener implements View.OnClickListener
	{
		final SearchFragment2 fragment;
		final List countries;
		final String[] names;

		CountryClickListener(SearchFragment2 fragment, String[] names, List countries)
		{
			super();
			this.fragment  = fragment;
			this.names     = names;
			this.countries = countries;
		}

		@Override
		public void onClick(final View view)
		{
			var builder = new AlertDialog.Builder(fragment.mainActivity);
			builder.setTitle("انتخاب کشور");
			builder.setSingleChoiceItems(names, -1, new CountryDialogListener(this, view));
			builder.show();
		}

	}

    /**
     * Works like GenreDialogListener: row 0 resets countryId to 0, and row i parses the id of the
     * stored country at i - 1. That value is sent as countryId with every later fetch.
     */
    static class CountryDialogListener implements DialogInterface.OnClickListener {

        final CountryClickListener parent;
        final View anchor;

        CountryDialogListener(CountryClickListener parent, View anchor) {
            this.parent = parent;
            this.anchor = anchor;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            ((TextView) anchor).setText(parent.names[which]);
            if (which != 0) {
                parent.fragment.countryId = Integer.parseInt(((Country) parent.countries.get(which - 1)).getCountryId());
            } else {
                parent.fragment.countryId = 0;
            }
            dialog.dismiss();
        }

    }
}
