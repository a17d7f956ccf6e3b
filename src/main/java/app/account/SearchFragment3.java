/*
 * Runs a search screen that sends the typed query and the chosen filters (genre, country, year
 * range, season range) to a Retrofit search API, then shows matching titles in a grid and live
 * channels in a horizontal row. search fetches page 1 and replaces both lists. loadMoreResults
 * appends further movie pages when the grid is scrolled to its bottom, and pageNumber, loadingMore
 * and reachedEnd keep that paging in step. pendingCall holds the latest request, and each new
 * request cancels the one before it. Past queries are kept in Hawk under "last_search_list", saved
 * when a result is opened, and shown newest first. Several views and the history list are static,
 * so the static methods act on whichever instance was bound last.
 */
package app.account;

import app.adapters.ChannelListAdapter;
import app.adapters.HistoryAdapter;
import app.adapters.MovieAdapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.speech.RecognizerIntent;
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

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import listeners.OnRangeSeekbarChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import com.orhanobut.hawk.Hawk;

import org.selsaza.movie.DetailsActivity;
import org.selsaza.movie.MainActivity;
import org.selsaza.movie.R;
import org.selsaza.movie.models.CommonModels;
import org.selsaza.movie.models.single_details.Country;
import org.selsaza.movie.models.single_details.Genre;
import org.selsaza.movie.network.RetrofitClient;
import org.selsaza.movie.network.apis.SearchApi;
import org.selsaza.movie.network.model.CommonModel;
import org.selsaza.movie.network.model.SearchModel;
import org.selsaza.movie.utils.VideoStore;
import org.selsaza.movie.utils.NetworkChecker;
import org.selsaza.movie.utils.GridSpacingDecoration;
import org.selsaza.movie.utils.ShareHelper;
import org.selsaza.movie.utils.MessageDialog;
import org.selsaza.movie.widget.RangeSeekBar;

/**
 * Receives taps on grid items from MovieAdapter through onItemClick, which records the query and
 * opens the details screen.
 */
public class SearchFragment3 extends Fragment implements MovieAdapter.OnItemClickListener {
    private Button searchButton;
    private TextView yearMinText, yearMaxText, seasonMinText, seasonMaxText, noResultText;
    private RelativeLayout genreLayout, tvCategoryLayout, countryLayout,noSearchLayout;
    /**
     * Static so that setSearchText can reach it without an instance; it always refers to the field
     * of the most recently bound view.
     */
    private static EditText searchText;
    /**
     * Index 0 is movies, 1 is series and 2 is live; bindViews sets all three true, and only
     * performSearch reads them.
     */
    private boolean[] typeFlags = new boolean[3];
    private LinearLayout rangePickerLayout;
    private RangeSeekBar yearRangeSeekBar;
    private RangeSeekBar seasonRangeSeekBar;
    private RecyclerView movieRecycler;
    private RecyclerView tvRecycler;
    /**
     * Zero stands for all genres; GenreDialogListener sets it, and every request built by search
     * or loadMoreResults sends it.
     */
    int genreId = 0;
    private int tvCategoryId = 0;
    /**
     * Static, together with the layouts below, so that the static loadSearchHistory can rebuild
     * the history row.
     */
    static RecyclerView searchHistoryRecycler;
    int countryId = 0;
    private List movieList = new ArrayList();
    private List channelList = new ArrayList();
    private MovieAdapter movieAdapter;
    private ChannelListAdapter channelAdapter;
    static RelativeLayout seriesMovieLayout;
    static RelativeLayout channelsLayout;
    static RelativeLayout searchHistoryLayout;
    private EditText genreSpinner;
    private EditText countrySpinner;
    /**
     * Set when a next-page request returns no movies, which stops the scroll listener from asking
     * again; search resets it for each new query.
     */
    boolean reachedEnd = false;
    CardView filtersCard;
    ImageView filtersIcon,searchIcon,clearButton,goUpIcon;
    MainActivity mainActivity;
    private ProgressBar progressBar;
    /**
     * The last page requested: search uses 1, the scroll listener increments it before
     * loadMoreResults, and a failed next page rolls it back.
     */
    private int pageNumber = 1;
    /**
     * True from the moment the scroll listener fires until the next-page response arrives, so one
     * bottom-of-list event can't send duplicate page requests.
     */
    private boolean loadingMore = false;
    /**
     * The search or next-page request sent last. A newer one cancels it, so a late answer for an
     * older query can't fill or mix into the lists.
     */
    private Call<SearchModel> pendingCall;
    /**
     * Shared across instances: the models and adapter behind the history row, and lastSearchList,
     * the raw strings last read from Hawk that saveSearchHistory extends.
     */
    public static List searchHistoryModels = new ArrayList();
    public static HistoryAdapter searchHistoryAdapter;
    public static List lastSearchList;
    /**
     * Matched in onActivityResult to pick out the speech recognizer's answer from other activity
     * results.
     */
    public static final Integer SPEECH_REQUEST_CODE = 129;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for dialogs, network checks and the channel adapter; the cast requires the host
        // activity to be a MainActivity.
        mainActivity = (MainActivity)getActivity();
        return inflater.inflate(R.layout.activity_search, null);
    }
    /**
     * Looks up the views, builds the genre and country choice lists from cached data, wires every
     * click, seek-bar and text listener, and ends by sending an empty-query search for page 1.
     */
    private void bindViews(View view){
        searchButton = view.findViewById(R.id.search_btn);
        genreLayout = view.findViewById(R.id.genre_layout);
        genreSpinner = view.findViewById(R.id.genre_spinner);
        clearButton = view.findViewById(R.id.clear);
        seriesMovieLayout = view.findViewById(R.id.series_movie);
        channelsLayout = view.findViewById(R.id.channels);
        tvCategoryLayout = view.findViewById(R.id.tv_category_layout);
        filtersCard =  view.findViewById(R.id.myfilters);
        noResultText =  view.findViewById(R.id.text_nofind);
        noSearchLayout = view.findViewById(R.id.nosearch);
        searchIcon = view.findViewById(R.id.searchic);
        filtersIcon =  view.findViewById(R.id.filters);
        goUpIcon = view.findViewById(R.id.goup);
        progressBar =  view.findViewById(R.id.item_progress_bar);
        searchHistoryRecycler = view.findViewById(R.id.search_history);
        searchHistoryLayout = view.findViewById(R.id.searchs);
        countryLayout = view.findViewById(R.id.country_layout);
        countrySpinner =  view.findViewById(R.id.country_spinner);
        // All three content types start enabled, so performSearch's type string is never empty
        // unless these are changed.
        typeFlags[0] = true;
        typeFlags[1] = true;
        typeFlags[2] = true;

        // Genre objects cached under "GENRE_LIST" become labels with an "all" entry at index 0, so
        // each genre sits one index higher than in storedGenres. GenreDialogListener relies on
        // that offset. If nothing is cached, the list and the dialog stay empty.
        List storedGenres = Hawk.get("GENRE_LIST");
        final List genreList = new ArrayList();
        int i;
        if(storedGenres != null){
            genreList.add(0, "همه ژانر ها");
            for(i=0; i < storedGenres.size() ; i++){
                genreList.add(i+1, ((Genre)storedGenres.get(i)).getName());
            }
        }
        // Copied into an array because AlertDialog's single-choice list takes a String array.
        final String[] genreString = new String[genreList.size()];
        for(i=0; i <genreList.size() ; i++){
            genreString[i] = (String) genreList.get(i);
        }

        genreSpinner.setOnClickListener(new GenreClickListener(this,genreString,storedGenres));
        // Toggles the filter card: hiding slides it up by its own height and sets it GONE only
        // when the animation ends, so it stays visible while it moves.
        filtersIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filtersCard.getVisibility() == View.VISIBLE) {
                    filtersCard.animate()
                            .translationY(-filtersCard.getHeight())
                            .setDuration(300)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    filtersCard.setVisibility(View.GONE);
                                }
                            });
                } else {
                    // The show path makes the card VISIBLE at once and also plays the downfast
                    // animation while the translation returns to 0, so the card appears before the
                    // animator finishes.
                    filtersCard.animate()
                            .translationY(0)
                            .setDuration(300)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    filtersCard.setVisibility(View.VISIBLE);
                                }
                            });
                    filtersCard.setVisibility(View.VISIBLE);
                    filtersCard.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.downfast));
                }
            }
        });
        // Only hides the card; unlike the filters icon, it does nothing when the card is already
        // hidden.
        goUpIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filtersCard.getVisibility() == View.VISIBLE) {
                    filtersCard.animate()
                            .translationY(-filtersCard.getHeight())
                            .setDuration(300)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    filtersCard.setVisibility(View.GONE);
                                }
                            });
                }
            }
        });
        // Same label scheme as genres: an "All Categories" label at index 0 followed by each live
        // TV category name from VideoStore, empty if none are loaded.
        List<String> tvCategoryNames = new ArrayList<>();
        int n ;
        if(VideoStore.tvCategories != null){
            tvCategoryNames.add(0, "All Categories");
            for( n=0; n < VideoStore.tvCategories.size() ; n++){
                tvCategoryNames.add(n+1, VideoStore.tvCategories.get(n).getLiveTvCategory());
            }
        }

        final String[] tvCategoryString = new String[tvCategoryNames.size()];
        for( n=0; n <tvCategoryNames.size() ; n++){
            tvCategoryString[n] = tvCategoryNames.get(n);
        }

        // Country labels follow the genre scheme, from objects cached under "COUNTRY_LIST", with
        // an "all" label at index 0 and the dialog handled by CountryFieldClickListener.
        List storedCountries = Hawk.get("COUNTRY_LIST");
        final List countryList = new ArrayList();
        int k;
        if(storedCountries != null){
            countryList.add(0, "همه کشور ها");
            for(k=0; k < storedCountries.size() ; k++){
                countryList.add(k+1, ((Country)storedCountries.get(k)).getName());
            }
        }
        final String[] countryString = new String[countryList.size()];
        for(k=0; k <countryList.size() ; k++){
            countryString[k] = (String) countryList.get(k);
        }
        countrySpinner.setOnClickListener(new CountryFieldClickListener(this,countryString,storedCountries));
        rangePickerLayout = view.findViewById(R.id.range_picker_layout);
        yearRangeSeekBar = view.findViewById(R.id.range_seek_bar);
        yearMinText =view.findViewById(R.id.year_min);
        yearMaxText = view.findViewById(R.id.year_max);
        seasonRangeSeekBar = view.findViewById(R.id.range_seek_bar1);
        seasonMinText = view.findViewById(R.id.year_min1);
        seasonMaxText = view.findViewById(R.id.year_max1);
        searchText = view.findViewById(R.id.search_text);
        // Bounds come from string resources parsed as floats, so those resources must hold numeric
        // text or Float.parseFloat throws.
        yearRangeSeekBar.setMaxValue(Float.parseFloat(getString(R.string.year_range_end)));
        yearRangeSeekBar.setMinValue(Float.parseFloat(getString(R.string.year_range_start)));
        // These TextViews are the only source of the year parameters: search and loadMoreResults
        // read them back with Integer.parseInt, so they must hold plain integer text.
        yearRangeSeekBar.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
            @Override
            public void onRangeChanged(Number minValue, Number maxValue) {
                yearMinText.setText(String.valueOf(minValue));
                yearMaxText.setText(String.valueOf(maxValue));

            }
        });
        // Seasons range from 1 to 10, and the chosen ends are written into seasonMinText and
        // seasonMaxText, which requests parse the same way.
        seasonRangeSeekBar.setMaxValue(10);
        seasonRangeSeekBar.setMinValue(1);
        seasonRangeSeekBar.setOnRangeSeekbarChangeListener(new OnRangeSeekbarChangeListener() {
            @Override
            public void onRangeChanged(Number minValue, Number maxValue) {
                seasonMinText.setText(String.valueOf(minValue));
                seasonMaxText.setText(String.valueOf(maxValue));
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performSearch();
            }
        });
        // Searches as the user types: each edit of non-empty text resets to page 1 and sends its
        // own request, and pendingCall cancellation keeps only the last one.
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Empty text hides every result view and shows the placeholder layout instead of
                // sending a request.
                if (String.valueOf(searchText.getText()).equals("")) {
                    noSearchLayout.setVisibility(View.VISIBLE);
                    movieRecycler.setVisibility(View.GONE);
                    seriesMovieLayout.setVisibility(View.GONE);
                    clearButton.setVisibility(View.GONE);
                    tvRecycler.setVisibility(View.GONE);
                    channelsLayout.setVisibility(View.GONE);

                } else {
                    NetworkChecker networkChecker = new NetworkChecker(mainActivity);
                    // When offline no request goes out, but the clear button still appears for the
                    // non-empty text.
                    if (networkChecker.isConnected()) {
                        pageNumber = 1;
                        noSearchLayout.setVisibility(View.GONE);
                        search(pageNumber, searchText.getText().toString());
                    }
                    clearButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        clearButton.setOnClickListener(this::clearSearch);
        searchIcon.setOnClickListener(this::startVoiceSearch);

        // First request, with an empty query, using whatever defaults the range TextViews hold at
        // this point.
        search(1,"");
    }
    /**
     * Setting the text to "" fires the TextWatcher's empty branch, which hides the result views;
     * this method only has to hide the button.
     */
    private void clearSearch(View view) {
        searchText.setText("");
        clearButton.setVisibility(View.GONE);
    }
    /**
     * Starts the platform speech recognizer with a free-form model and the "fa-IR" language tag;
     * the recognized text comes back through onActivityResult.
     */
    private void startVoiceSearch(View view) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "free_form");
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "fa-IR");
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "نام فیلم یا سریال مورد نظر");


        // If no activity can take the recognizer intent, startActivityForResult throws and a
        // message dialog is shown instead.
        try {
            startActivityForResult(intent, SPEECH_REQUEST_CODE);


        } catch (Exception e) {
            new MessageDialog(mainActivity).show("عملیات با خطا مواجه شد.");

        }
    }
    /**
     * Search-button path: validates, checks the network, hides the filter card, clears both lists
     * and starts page 1.
     */
    private void performSearch()
    {
        String query = searchText.getText().toString();
        // The flags are joined into one string; with all three set it is "movietvserieslive". It
        // is used only for the empty check below, so the error shows only when the query is empty
        // and all flags are off.
        String type = "";
        if (typeFlags[0]) {
            type += "movie";
        }
        if (typeFlags[1]) {
            type += "tvseries";
        }
        if (typeFlags[2]) {
            type += "live";
        }
        if (TextUtils.isEmpty(query) && TextUtils.isEmpty(type)) {
            new MessageDialog(mainActivity).show(getResources().getString(R.string.searcHError_message));
            return;
        }
        NetworkChecker networkChecker = new NetworkChecker(mainActivity);
        if (!networkChecker.isConnected()) {
            new MessageDialog(mainActivity).show(getResources().getString(R.string.no_internet));
            return;
        }
        if (filtersCard.getVisibility() == View.VISIBLE) {
            filtersCard.animate()
                    .translationY(-filtersCard.getHeight())
                    .setDuration(300)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            filtersCard.setVisibility(View.GONE);
                        }
                    });
        }
        noSearchLayout.setVisibility(View.GONE);
        // The lists are emptied and the adapters notified before the request, so stale results
        // vanish at once rather than when the answer arrives.
        movieRecycler.removeAllViews();
        tvRecycler.removeAllViews();
        movieList.clear();
        channelList.clear();
        movieAdapter.notifyDataSetChanged();
        channelAdapter.notifyDataSetChanged();
        pageNumber = 1;
        search(1, searchText.getText().toString());

    }
    /**
     * Writes into the last-bound search field; this fires the TextWatcher, so a search starts when
     * the device is connected.
     */
    public static void setSearchText(String st){
        searchText.setText(st);
    }
    /**
     * Rebuilds the history row from Hawk, walking the stored list backwards so the newest entry
     * comes first; for example, stored ["a","b","c"] shows c, b, a. Each call creates a fresh
     * layout manager and adapter.
     */
    public static void loadSearchHistory(){

        searchHistoryLayout.setVisibility(View.VISIBLE);
        searchHistoryRecycler.removeAllViews();
        searchHistoryModels.clear();
        lastSearchList = Hawk.get("last_search_list");
        if(lastSearchList != null){
            // An empty stored list hides the row, but the adapter is still set up with no items; a
            // missing list hides the row and skips the setup.
            if(lastSearchList.size() == 0){
                searchHistoryLayout.setVisibility(View.GONE);
            }
            for(int j = lastSearchList.size() -1;j >  -1 ;j--){

                CommonModels commonModel = new CommonModels();
                commonModel.setTitle((String) lastSearchList.get(j));
                searchHistoryModels.add(commonModel);
            }

            searchHistoryRecycler.setLayoutManager(new LinearLayoutManager(searchHistoryRecycler.getContext(), LinearLayoutManager.HORIZONTAL,false));
            searchHistoryRecycler.setHasFixedSize(true);
            searchHistoryRecycler.setNestedScrollingEnabled(false);
            searchHistoryAdapter = new HistoryAdapter(searchHistoryRecycler.getContext(), searchHistoryModels,"genre","home","free");
            searchHistoryRecycler.setAdapter(searchHistoryAdapter);

        }else {
            searchHistoryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The home item is consumed by returning true without further action.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Forces right-to-left layout by setting an "fa" locale direction on the Resources
     * configuration before the views are bound. Then it binds the views, loads the history, and
     * sets up both result lists.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Configuration config = getResources().getConfiguration();
        config.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        super.onActivityCreated(savedInstanceState);
        bindViews(view);
        loadSearchHistory();

        tvRecycler = view.findViewById(R.id.tv_rv);
        movieRecycler = view.findViewById(R.id.movie_rv);

        // Landscape shows 6 grid columns and portrait 3, both with zero spacing.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            movieRecycler.setLayoutManager(new GridLayoutManager(getContext(), 6));
            movieRecycler.addItemDecoration(new GridSpacingDecoration(6, ShareHelper.dpToPx(getContext(), 0), true));
        } else {
            movieRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
            movieRecycler.addItemDecoration(new GridSpacingDecoration(3, ShareHelper.dpToPx(getContext(), 0), true));
        }
        movieRecycler.setHasFixedSize(true);
        movieAdapter = new MovieAdapter(movieList, getContext());
        movieAdapter.setOnItemClickListener(this);
        movieRecycler.setAdapter(movieAdapter);

        // Add scroll listener to handle pagination
        movieRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (!recyclerView.canScrollVertically(1) && !loadingMore && !reachedEnd) {
                    pageNumber++;
                    loadingMore = true;
                    progressBar.setVisibility(View.VISIBLE);
                    loadMoreResults(pageNumber);
                }
            }
        });

        // Channels scroll horizontally, and up to 100 item views are cached so scrolling back
        // doesn't rebind them.
        tvRecycler.setItemViewCacheSize(100);
        tvRecycler.setLayoutManager(new LinearLayoutManager(this.mainActivity, LinearLayoutManager.HORIZONTAL, false));
        tvRecycler.setHasFixedSize(true);
        channelAdapter = new ChannelListAdapter(mainActivity, channelList, "search");
        tvRecycler.setAdapter(channelAdapter);

    }
    /**
     * Records the current query in history and reloads the row so it shows up, then opens
     * DetailsActivity. It passes "vType" as "tvseries" when getIsTvseries is "1", otherwise
     * "movie", along with the video id.
     */
    @Override
    public void onItemClick(CommonModel commonModel) {
        saveSearchHistory();
        loadSearchHistory();
        String type = commonModel.getIsTvseries().equals("1") ? "tvseries" : "movie";

        Intent intent = new Intent(getContext(), DetailsActivity.class);
        intent.putExtra("vType", type);
        intent.putExtra("id", commonModel.getVideosId());
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        ActivityOptions options = ActivityOptions.makeCustomAnimation(getContext(), R.anim.slide_in_left, R.anim.slide_out_right);
        startActivity(intent, options.toBundle());
    }
    /**
     * Sends a page request for the given text with all current filters and, on success, replaces
     * both lists with the answer. It is used for page 1, from typing, the search button and the
     * initial call.
     */
    public void search(int page, String text){



        reachedEnd = false;
        progressBar.setVisibility(View.VISIBLE);
        SearchApi searchApi = RetrofitClient.getRetrofitInstance().create(SearchApi.class);
        // Argument order is year max then min, and likewise for seasons, all parsed from the range
        // TextViews; the content type is always "all".
        Call<SearchModel> call = searchApi.getSearchData("YOUR_API_KEY",text,page,"all",Integer.parseInt(yearMaxText.getText().toString()),Integer.parseInt(yearMinText.getText().toString()),tvCategoryId,genreId,countryId,Integer.parseInt(seasonMaxText.getText().toString()),Integer.parseInt(seasonMinText.getText().toString()));
        // Cancelling here also drops an in-flight next-page request, so older pages can't append
        // to a new query's results.
        if (pendingCall != null) pendingCall.cancel();
        pendingCall = call;
        call.enqueue(new Callback<SearchModel>() {
            @Override
            public void onResponse(Call<SearchModel> call, Response<SearchModel> response) {
                progressBar.setVisibility(View.GONE);
                // A page-1 response replaces both lists rather than appending to them. Each
                // keystroke sends its own request and cancels the one before, so only the last
                // query fills the lists.
                movieRecycler.removeAllViews();
                tvRecycler.removeAllViews();
                movieList.clear();
                channelList.clear();
                movieAdapter.notifyDataSetChanged();
                channelAdapter.notifyDataSetChanged();

                // A non-200 response leaves the cleared lists as they are, with no change to the
                // no-result text.
                if(response.code() == 200) {
                    // Cleared on success so the scroll listener may page again.
                    loadingMore = false;
                    SearchModel searchModel = response.body();
                    if (searchModel != null) {
                        movieList.addAll(searchModel.getMovie());
                        channelList.addAll(searchModel.getTvChannels());

                        // Each section is shown only when it has items, so a query can show
                        // channels alone, titles alone, or both.
                        if (channelList.size() == 0) {
                            tvRecycler.setVisibility(View.GONE);
                            channelsLayout.setVisibility(View.GONE);
                        } else {
                            channelAdapter.notifyDataSetChanged();
                            tvRecycler.setVisibility(View.VISIBLE);
                            channelsLayout.setVisibility(View.VISIBLE);
                        }
                        if (movieList.size() == 0) {
                            movieRecycler.setVisibility(View.GONE);
                            seriesMovieLayout.setVisibility(View.GONE);
                        } else {
                            movieAdapter.notifyDataSetChanged();
                            movieRecycler.setVisibility(View.VISIBLE);
                            seriesMovieLayout.setVisibility(View.VISIBLE);
                        }
                        // The no-result text appears only when both lists are empty.
                        if (movieList.size() == 0 && channelList.size() == 0) {
                            noResultText.setVisibility(View.VISIBLE);
                        } else {
                            noResultText.setVisibility(View.GONE);
                        }
                    }else {
                        // A 200 response with no body counts as no result.
                        noResultText.setVisibility(View.VISIBLE);
                    }
                } else {
                    loadingMore = false;
                }
            }

            @Override
            public void onFailure(Call<SearchModel> call, Throwable t) {
                // A cancelled call returns at once, so it can't hide the progress bar that a newer
                // request has just shown.
                if (call.isCanceled()) return;
                loadingMore = false;
                progressBar.setVisibility(View.GONE);
                t.printStackTrace();
            }
        });

    }


    /**
     * Next-page path started by the scroll listener: it re-reads the current text and filters and
     * appends only movies, leaving the channel list as it is.
     */
    public void loadMoreResults(int page) {
        progressBar.setVisibility(View.VISIBLE);
        SearchApi searchApi = RetrofitClient.getRetrofitInstance().create(SearchApi.class);
        Call<SearchModel> call = searchApi.getSearchData("YOUR_API_KEY", searchText.getText().toString(), page, "all",Integer.parseInt(yearMaxText.getText().toString()),Integer.parseInt(yearMinText.getText().toString()),tvCategoryId,genreId,countryId,Integer.parseInt(seasonMaxText.getText().toString()),Integer.parseInt(seasonMinText.getText().toString()));
        if (pendingCall != null) pendingCall.cancel();
        pendingCall = call;
        call.enqueue(new Callback<SearchModel>() {
            @Override
            public void onResponse(Call<SearchModel> call, Response<SearchModel> response) {
                progressBar.setVisibility(View.GONE);
                if(response.code() == 200) {
                    loadingMore = false;
                    // An empty page marks the end, and paging stays stopped until search resets
                    // reachedEnd.
                    if(response.body().getMovie().size()==0){
                        reachedEnd=true;
                    }
                    SearchModel searchModel = response.body();
                    if (searchModel != null) {
                        movieList.addAll(searchModel.getMovie());
                    }
                    movieAdapter.notifyDataSetChanged();
                } else {
                    loadingMore = false;
                    // The page goes back, so the next scroll asks for it again.
                    if (pageNumber == page) pageNumber--;
                }
            }

            @Override
            public void onFailure(Call<SearchModel> call, Throwable t) {
                if (call.isCanceled()) return;
                loadingMore = false;
                progressBar.setVisibility(View.GONE);
                // Rolls back only if pageNumber still equals this page, so a newer search that
                // reset it to 1 isn't undone. For example, a failed page 3 sets pageNumber to 2,
                // and the next scroll asks for 3 again.
                if (pageNumber == page) pageNumber--;
                t.printStackTrace();
            }
        });
    }

    /**
     * Takes the first entry of the recognizer's results and puts it in the search field, which
     * triggers a search through the TextWatcher. Objects.requireNonNull throws if the results
     * extra is missing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (requestCode == SPEECH_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            searchText.setText(Objects.requireNonNull(results).get(0));

        }
    }
    /**
     * Adds the current query to the stored history, keeping at most 20 entries. It ignores a blank
     * query and skips an exact repeat; the repeat check compares untrimmed text. It extends
     * lastSearchList, which loadSearchHistory must have read first.
     */
    public void saveSearchHistory() {
        if (!searchText.getText().toString().trim().equals("")) {
            List newlastSearchList;
            if (lastSearchList != null) {
                boolean added = false;
                for (int i = 0; i < lastSearchList.size(); i++) {
                    if (lastSearchList.get(i).equals(searchText.getText().toString())) {
                        added = true;
                        break;
                    }
                }
                if (!added) {
                    // At 20 or more entries, subList(1, 20) keeps indices 1 to 19 and the new
                    // query is appended. For example, 20 entries a1 to a20 become a2 to a20 plus
                    // the new one, and any entries past index 19 are dropped.
                    if (lastSearchList.size() > 19) {
                        newlastSearchList = lastSearchList.subList(1, 20);
                        newlastSearchList.add(searchText.getText().toString());
                    } else {
                        // Below the limit the query is appended to the in-memory list itself
                        // before that list is stored.
                        lastSearchList.add(searchText.getText().toString());
                        newlastSearchList = lastSearchList;
                    }

                    Hawk.put("last_search_list", newlastSearchList);
                }

            } else {

                // Nothing stored yet, so history starts as a one-entry list.
                newlastSearchList = new ArrayList();
                newlastSearchList.add(searchText.getText().toString());
                Hawk.put("last_search_list", newlastSearchList);
            }
        }
    }

    /**
     * Opens the genre picker as a single-choice dialog with nothing preselected (-1), and keeps
     * the fragment so the choice can reach mainActivity and genreId.
     */
    static class GenreClickListener implements View.OnClickListener {
        final SearchFragment3 fragment;
        final String[] items;
        final List genres;

        GenreClickListener(SearchFragment3 fragment, String[] items, List genres) {
            this.fragment = fragment;
            this.items = items;
            this.genres = genres;
        }

        @Override
        public void onClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.mainActivity);
            builder.setTitle("انتخاب ژانر");
            builder.setSingleChoiceItems(items, -1, new GenreDialogListener(this, v));
            builder.show();
        }
    }

    /**
     * Handles a pick in the genre dialog, updating both the tapped field's label and the
     * fragment's genreId.
     */
    static class GenreDialogListener implements DialogInterface.OnClickListener {
        final GenreClickListener clickListener;
        final View view;

        GenreDialogListener(GenreClickListener clickListener, View view) {
            this.clickListener = clickListener;
            this.view = view;
        }

        /**
         * Index 0 is the "all" label and sets genreId to 0; any other index maps to the stored
         * genre one position earlier, so index 2 uses genres.get(1). Dismissing on the first tap
         * closes the dialog, since a single-choice list otherwise stays open.
         */
        @Override
        public void onClick(DialogInterface dialog, int which) {
            ((TextView) view).setText(clickListener.items[which]);
            if (which != 0) {
                clickListener.fragment.genreId = Integer.parseInt(((Genre) clickListener.genres.get(which - 1)).getGenreId());
            } else {
                clickListener.fragment.genreId = 0;
            }
            dialog.dismiss();
        }
    }
}
