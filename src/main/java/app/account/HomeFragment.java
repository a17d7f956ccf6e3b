/*
 * Builds the home screen shown inside MainActivity: it inflates the layout, binds and wires the
 * views, then fetches one HomeContent response and spreads it over sliders, horizontal lists and
 * genre sections. Control runs through onCreateView, which stores the host activity in a static
 * field, then onViewCreated, which calls bindViews before loadHomeContent. The request callback
 * calls renderHomeContent, which appends into the list fields the adapters were built on and then
 * notifies them. Pull-to-refresh clears those lists and repeats the load. Several views, two
 * lists, the bottom adapter and the update flag are static, so the static methods act on whichever
 * instance last bound its views.
 */
package app.account;

import app.adapters.CastCrewAdapter;
import app.adapters.ChannelListAdapter;
import app.adapters.CountryAdapter;
import app.adapters.GenreAdapter;
import app.adapters.GenreListAdapter2;
import app.adapters.GenreTitleAdapter;
import app.adapters.HomeCardAdapter;
import app.adapters.NotificationSliderAdapter;
import app.adapters.SlideAdapter;
import app.adapters.SlideSliderAdapter;
import app.adapters.TrailerListAdapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.islamkhsh.CardSliderIndicator;
import com.github.islamkhsh.CardSliderViewPager;
import com.smarteist.autoimageslider.SliderAnimations;
import com.smarteist.autoimageslider.SliderView;
import com.smarteist.autoimageslider.SliderViewAdapter;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.selsaza.movie.ActorsListActivity;
import org.selsaza.movie.CollectionActivity;
import org.selsaza.movie.GenreActivity;
import org.selsaza.movie.ItemMovieActivity;
import org.selsaza.movie.LiveTvActivity;
import org.selsaza.movie.MainActivity;
import org.selsaza.movie.R;
import org.selsaza.movie.SubscriptionActivity;
import org.selsaza.movie.models.CastCrew;
import org.selsaza.movie.models.Collection;
import org.selsaza.movie.models.CommonModels;
import org.selsaza.movie.models.GenreModel;
import org.selsaza.movie.models.Movie;
import org.selsaza.movie.models.home_content.AllCountry;
import org.selsaza.movie.models.home_content.AllGenre;
import org.selsaza.movie.models.home_content.FeaturedTvChannel;
import org.selsaza.movie.models.home_content.FeaturesGenreAndMovie;
import org.selsaza.movie.models.home_content.HomeContent;
import org.selsaza.movie.models.home_content.PopularStars;
import org.selsaza.movie.models.home_content.Slide;
import org.selsaza.movie.models.home_content.Slider;
import org.selsaza.movie.models.home_content.Video;
import org.selsaza.movie.nav_fragments.CountryFragment;
import org.selsaza.movie.network.RetrofitClient;
import org.selsaza.movie.network.apis.FavouriteApi;
import org.selsaza.movie.network.apis.HomeContentApi;
import org.selsaza.movie.network.model.Channel;
import org.selsaza.movie.utils.AccessHelper;
import org.selsaza.movie.utils.DataManager;
import org.selsaza.movie.utils.MyAppClass;
import org.selsaza.movie.utils.VideoEntry;
import org.selsaza.movie.utils.NetworkChecker;
import org.selsaza.movie.utils.PreferenceStore;

/**
 * Fragment for the home tab; all of its content comes from a single home-content request plus, for
 * logged-in users, a followed-titles request that drives the updates badge.
 */
public class HomeFragment extends Fragment {
    private RecyclerView recyclerViewByGenre,recyclerViewByGenreCategory, recyclerViewByGenre2;
    private RecyclerView  countryRv, liveTvTextRv;
    private CountryAdapter countryAdapter;
    private TrailerListAdapter trailerAdapter;
    /**
     * Static so that setBottomList can reach it without an instance; it is rebuilt by every
     * bindViews call, so it always points at the adapter of the most recently bound view.
     */
    private static GenreListAdapter2 bottomAdapter;
    private GenreAdapter categoryAdapter;
    private GenreAdapter genreAdapter;
    private CastCrewAdapter castAdapter;
    private ChannelListAdapter liveTvAdapter;
    private RelativeLayout  countryLayout, liveTvLayout;
    private TextView  moreLiveTv, moreCountries, moreCast;
    RelativeLayout shimmer;
    private ArrayList extraList = new ArrayList();
    private RecyclerView showGenreRv, categoryRv;
    private RecyclerView castRv, trailerRv;
    /**
     * Static so getTrailerList can hand it out; renderHomeContent clears it before refilling
     * because, being static, it keeps its items across fragment instances.
     */
    private static List trailerList = new ArrayList<>();
    /**
     * Static backing list of the bottom genre section, shared by setBottomList and
     * renderHomeContent; its object is handed to bottomAdapter when it is constructed.
     */
    private static List bottomList = new ArrayList<>();


    /**
     * Set in onCreateView before any other use; bindViews, loadHomeContent, renderHomeContent and
     * the static loadUpdateCount all rely on it being assigned first.
     */
    private static MainActivity mainActivity;


    private List movieBuffer = new ArrayList<>();
    private List seriesBuffer = new ArrayList<>();

    private List countryList = new ArrayList<>();
    private List genreList = new ArrayList<>();
    private List categoryList = new ArrayList<>();
    private List castList = new ArrayList<>();
    private List liveTvChannelList = new ArrayList<>();
    private List genreModelList = new ArrayList<>();
    private List topGenreModelList = new ArrayList<>();


  /**
   * Last successful response body; renderHomeContent treats null as not yet loaded and keeps the
   * shimmer showing.
   */
  private HomeContent homeContent = null;
    boolean loadedOnce = false;
    ArrayList unusedList = new ArrayList<>();
    private GenreListAdapter2 topAdapter;
    private GenreTitleAdapter genreTitleAdapter;


    /**
     * Replaces the bottom section contents in place rather than assigning a new list, so the list
     * object handed to the adapter's constructor stays the one being shown. bindViews must have
     * run first, since bottomAdapter is created there.
     */
    public static void setBottomList(List list) {
        bottomList.clear();
        bottomList.addAll(list);
        bottomAdapter.notifyDataSetChanged();
    }

    /**
     * Hides the badge, then asks the server for the followed titles of the stored user id and
     * rebuilds the badge from the answer. Each returned title becomes a VideoEntry keyed by its
     * video id and stamped with its parsed date-time; DataManager.mergeVideos receives the whole
     * batch and returns a count. Only a positive count sets hasUpdates and shows the panel and
     * badge with that number, so a non-200 reply, a failure or a count of zero leaves the badge
     * hidden. It writes to static views, so bindViews must have run.
     */
    public static void loadUpdateCount() {
        unreadMessages.setVisibility(View.GONE);

        PreferenceStore prefStore = new PreferenceStore(mainActivity);

        FavouriteApi favouriteApi = RetrofitClient.getRetrofitInstance().create(FavouriteApi.class);
        favouriteApi.getfollowed_lits_dates("YOUR_API_KEY", prefStore.getString("USER_COLUMN_USER_ID")).enqueue(new Callback<List<Movie>>() {
            @Override
            public void onResponse(Call<List<Movie>> call, Response<List<Movie>> response) {
                if (response.code() == 200) {
                    List history = new ArrayList();
                    for (int i = 0; i < response.body().size(); i++) {
                        VideoEntry item = new VideoEntry();
                        // parseDate returns null when the text does not match its pattern, and
                        // that null is stored as the timestamp.
                        Date fulldate = parseDate(response.body().get(i).getdate_time());
                        item.setTimestamp(fulldate);
                        item.setKey(response.body().get(i).getVideosId());
                        history.add(item);
                    }
                    // For example, a returned count of 3 shows the badge with the text "3" and
                    // lets the updates button open the notification panel.
                    int count = DataManager.mergeVideos(mainActivity, history);
                    if (count > 0) {
                        hasUpdates = true;

                        movieUpdates.setVisibility(View.VISIBLE);
                        unreadMessages.setVisibility(View.VISIBLE);
                        unreadMessages.setText(String.valueOf(count));
                    }
                }
            }

            @Override
            public void onFailure(Call<List<Movie>> call, Throwable t) {
            }
        });
    }


    /**
     * Starts the home-content request and shows the shimmer at full opacity while it runs. A 200
     * reply is stored and rendered, after which the scroll content is shown and the refresh
     * spinner stopped. Any other status or a transport failure shows the coordinator layout
     * instead of the scroll view and fades the shimmer out. The update-count request is started
     * afterwards, without waiting for this one, and only for a logged-in user.
     */
    private void loadHomeContent() {
        shimmer.setAlpha(1f);
        shimmer.setVisibility(View.VISIBLE);
        HomeContentApi homeContentApi = RetrofitClient.getRetrofitInstance().create(HomeContentApi.class);
        homeContentApi.getHomeContent("YOUR_API_KEY").enqueue(new Callback<HomeContent>() {
            @Override
            public void onResponse(Call<HomeContent> call, Response<HomeContent> response) {
                if (response.code() == 200) {
                    homeContent = response.body();
                    // The stored content is tagged with a fixed id of 1 before rendering.
                    homeContent.setHomeContentId(1);
                    // Rendering happens before the visibility changes below, so the lists are
                    // filled before the scroll view appears.
                    renderHomeContent();
                    coordinatorLayout.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    swipeLayout.setVisibility(View.VISIBLE);
                    swipeLayout.setRefreshing(false);

                } else {
                    swipeLayout.setRefreshing(false);
                    swipeLayout.setVisibility(View.VISIBLE);
                    coordinatorLayout.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                    // Fades the shimmer over 600 ms and only removes it from layout when the
                    // animation ends, so it does not vanish abruptly.
                    shimmer.animate().alpha(0f).setDuration(600).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            shimmer.setVisibility(View.GONE);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<HomeContent> call, Throwable t) {
                swipeLayout.setRefreshing(false);
                shimmer.animate().alpha(0f).setDuration(600).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        shimmer.setVisibility(View.GONE);
                    }
                });
                scrollView.setVisibility(View.GONE);
                coordinatorLayout.setVisibility(View.VISIBLE);
            }
        });

        PreferenceStore prefStore = new PreferenceStore(mainActivity);
        // Runs right after enqueuing, so both requests are in flight together and their callbacks
        // may arrive in either order.
        if (prefStore.getBoolean("LOGGED")) {
            loadUpdateCount();
        }

    }


    /**
     * Returns the static trailer list that renderHomeContent fills; since the field is initialised
     * at declaration and only cleared, it is non-null here.
     */
    public static List getTrailerList() {
        if (trailerList != null) {
            return trailerList;
        } else {
            return null;
        }
    }


    public HomeFragment() {

    }


    RecyclerView collectionRv;
    ImageView collectionImg;
    static TextView collectionName;
    static TextView collectionDesc;
    static TextView allCollection;
    static TextView seeCollection;
    /**
     * Badge with the count of followed-title updates, written by the static loadUpdateCount.
     */
    static TextView unreadMessages;
    /**
     * Container of the updates button; made visible by loadUpdateCount on a positive count and
     * hidden in bindViews for users who are not logged in.
     */
    static LinearLayout movieUpdates;
    ImageView movieUpdatesBtn;
    private ImageView updateBtn;
    RelativeLayout showNotif;
    LinearLayout updateLayout;
    RelativeLayout collectionLayout;
    private TextView tvNoItem;
    private RelativeLayout coordinatorLayout;
    private SwipeRefreshLayout swipeLayout;
    private NestedScrollView scrollView;

    private View sliderLayout;
    private View sliderLayout2;

    CardSliderViewPager homeViewPager;
    SliderView homeNotifSlider;
    ImageView notifSliderLeft;
    ImageView notifSliderRight;

    /**
     * Bound to the left arrow view and moves the notification slider to its next position.
     */
    private void onNotifSliderLeft(View v) {
        homeNotifSlider.slideToNextPosition();
    }

    /**
     * Bound to the right arrow view and moves the notification slider to its previous position.
     */
    private void onNotifSliderRight(View v) {
        homeNotifSlider.slideToPreviousPosition();
    }



    CardSliderIndicator homeIndicator;

    SliderView imageSlider2;

    /**
     * Opens the address stored under "UPDATE_LINK" with an ACTION_VIEW intent, letting the system
     * pick the handler.
     */
    private void onUpdateClick(View v) {
        String link = com.orhanobut.hawk.Hawk.get("UPDATE_LINK");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse(link));
        startActivity(goToMarket);
    }

    private void onMoreCountriesClick(View v) {
        Intent intent = new Intent(getContext(), CountryFragment.class);
        intent.putExtra("title", "");
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    private void onMoreCastClick(View v) {
        Intent intent = new Intent(getContext(), ActorsListActivity.class);
        intent.putExtra("title", "بازیگران و سایر عوامل");
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }

    /**
     * Opens the subscription screen only for a logged-in user; taps by anyone else are ignored.
     * NEW_TASK with CLEAR_TOP is set because the start goes through the context rather than the
     * fragment.
     */
    private void onSubscribeDateClick(View v) {
        PreferenceStore prefStore = new PreferenceStore(getContext());

        if (prefStore.getBoolean("LOGGED")) {
            Intent intent = new Intent(getContext(), SubscriptionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = ActivityOptions.makeCustomAnimation(getContext(), R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
            getContext().startActivity(intent, bundle);
        }
    }


    /**
     * Tries the app deep link first; if no installed activity handles it,
     * ActivityNotFoundException is caught and the web address is opened instead.
     */
    private void onTelegramClick(View v) {
        Uri uri = Uri.parse("tg://resolve?domain=");
        Intent telegramIntent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(telegramIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://t.me/")));
        }

    }

    /**
     * The notification panel opens only after loadUpdateCount has found at least one update and
     * set hasUpdates.
     */
    private void onMovieUpdatesClick(View v) {
        if (hasUpdates) {
            showNotif.setVisibility(View.VISIBLE);
            showNotif.startAnimation(AnimationUtils.loadAnimation(mainActivity, R.anim.fade_in));
        }
    }

    private void onCloseNotifClick(View v) {
        showNotif.setVisibility(View.GONE);
    }

    /**
     * Static so the static loadUpdateCount can set it; it is only ever set to true here, never
     * reset.
     */
    static boolean hasUpdates = false;

    /**
     * Hides the panel before asking the host activity to switch to its feed page.
     */
    private void onSeeUpdatesClick(View v) {
        showNotif.setVisibility(View.GONE);
        mainActivity.goToFeedPage();
    }


    /**
     * Restricts the intent to the app's package so the app opens the profile; without the app
     * installed the same address is opened without that restriction.
     */
    private void onInstagramClick(View v) {
        Uri uri = Uri.parse("http://instagram.com/_u/");
        Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);
        instagramIntent.setPackage("com.instagram.android");
        try {
            startActivity(instagramIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com/_u/")));
        }
    }

    private void onMoreLiveTvClick(View v) {
        Intent intent = new Intent(getContext(), LiveTvActivity.class);
        intent.putExtra("title", "");
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }


    /**
     * Looks up the views, wires click handlers, sets the subscription label and builds every list
     * adapter over the fragment's list fields. Must run before loadHomeContent, because the
     * request callbacks and renderHomeContent use the views and adapters created here. The
     * swipe-refresh listener installed at the end clears all content and reloads.
     */
    private void bindViews(View view) {
        collectionRv = (view.findViewById(R.id.recyclerView_collection));
        collectionImg = (view.findViewById(R.id.collection_img));
        collectionName = (view.findViewById(R.id.collection_name));
        allCollection = (view.findViewById(R.id.all_collection));
        collectionLayout = (view.findViewById(R.id.collection_layout));
        collectionDesc = (view.findViewById(R.id.collection_desc));
        seeCollection = (view.findViewById(R.id.see_collection));
        unreadMessages = (view.findViewById(R.id.unread_messages));
        movieUpdatesBtn = (view.findViewById(R.id.movie_updates_btn));
        movieUpdates = (view.findViewById(R.id.movie_updates));
        updateBtn = (view.findViewById(R.id.update_btn));
        showNotif = (view.findViewById(R.id.show_notif));
        updateLayout = (view.findViewById(R.id.update_layout));
        moreCountries = (view.findViewById(R.id.more_countrys));
        moreCast = (view.findViewById(R.id.more_cast));
        moreLiveTv = (view.findViewById(R.id.more_livetv));
        shimmer = (view.findViewById(R.id.shimmer));
        tvNoItem = (view.findViewById(R.id.tv_noitem));
        coordinatorLayout = (view.findViewById(R.id.coordinator_lyt));
        swipeLayout = (view.findViewById(R.id.swipe_layout));
        scrollView = (view.findViewById(R.id.scrollView));


        sliderLayout = view.findViewById(R.id.slider_layout);
        sliderLayout2 = view.findViewById(R.id.slider_layout2);
        countryRv = (view.findViewById(R.id.country_rv));
        castRv = (view.findViewById(R.id.cast_rv));
        trailerRv = (view.findViewById(R.id.trailer_rv));
        categoryRv = (view.findViewById(R.id.category_rv));
        showGenreRv = (view.findViewById(R.id.recyclerView_show_genre));
        recyclerViewByGenreCategory = (view.findViewById(R.id.recyclerView_by_genre_category));
        liveTvTextRv = (view.findViewById(R.id.livetv_text_rv));
        countryLayout = (view.findViewById(R.id.country_layout));
        liveTvLayout = (view.findViewById(R.id.livetv_layout));
        homeViewPager = (view.findViewById(R.id.c_viewPager_home));
        homeIndicator = (view.findViewById(R.id.c_indicator));
        homeNotifSlider = (view.findViewById(R.id.home_notif_slider));
        notifSliderLeft = (view.findViewById(R.id.notif_slider_left));
        notifSliderRight = (view.findViewById(R.id.notif_slider_right));
        imageSlider2 = (view.findViewById(R.id.imageSlider2));


        notifSliderLeft.setOnClickListener(this::onNotifSliderLeft);
        notifSliderRight.setOnClickListener(this::onNotifSliderRight);

        // The flags are read as strings and compared with "true"; any other stored value leaves
        // the layout's visibility unchanged.
        if (com.orhanobut.hawk.Hawk.get("COUNTRY_VISIBLE").equals("true")) {
            countryLayout.setVisibility(View.VISIBLE);
        }

        if (com.orhanobut.hawk.Hawk.get("LIVETV_VISIBLE").equals("true")) {
            liveTvLayout.setVisibility(View.VISIBLE);
        }

        TextView subscribeText = (view.findViewById(R.id.subscribe_date));

        subscribeText.setOnClickListener(this::onSubscribeDateClick);
        view.findViewById(R.id.telegram_btn).setOnClickListener(this::onTelegramClick);


        view.findViewById(R.id.movie_updates_btn).setOnClickListener(this::onMovieUpdatesClick);
        view.findViewById(R.id.close_notif).setOnClickListener(this::onCloseNotifClick);
        allCollection.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Bundle bundle = ActivityOptions.makeCustomAnimation(getContext(), R.anim.slide_in_left, R.anim.slide_out_right).toBundle();

                Intent intent = new Intent(getActivity(), CollectionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                startActivity(intent, bundle);
            }
        });
        view.findViewById(R.id.genre_more_btn).setOnClickListener(this::onGenreMoreClick);
        view.findViewById(R.id.see_updates).setOnClickListener(this::onSeeUpdatesClick);
        view.findViewById(R.id.instagram_btn).setOnClickListener(this::onInstagramClick);


        moreLiveTv.setOnClickListener(this::onMoreLiveTvClick);

        PreferenceStore prefStore = new PreferenceStore(getContext());
        // Shows the update banner when the stored server version code is higher than the installed
        // one.
        if (isNewerVersion(prefStore.getString("VERSION_CODE"))) {
            updateLayout.setVisibility(View.VISIBLE);
        }

        updateBtn.setOnClickListener(this::onUpdateClick);
        moreCountries.setOnClickListener(this::onMoreCountriesClick);
        moreCast.setOnClickListener(this::onMoreCastClick);

        // Subscription state is read once here; the label below is not refreshed while the view
        // exists.
        boolean enabled = AccessHelper.hasActiveSubscription((Activity) getContext());
        CharSequence s;
        if (prefStore.getBoolean("LOGGED")) {
            if (enabled) {
                String expire_date = prefStore.getString("SUBS_COLUMN_EXPIRE_DATE");
                // The stored expiry date must use the dd-MM-yyyy pattern. If it is missing or
                // parsing fails, startDate stays null and the label shows the app name.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                Date startDate = null;
                try {
                    startDate = expire_date == null ? null : sdf.parse(expire_date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Days between today and the expiry date, counting today
                Date endDate = Calendar.getInstance().getTime();
                // For example, an expiry ten and a half days away gives a diff of about
                // 907,200,000 ms, which converts down to 10 whole days and is shown as 11 below.
                long diff = startDate == null ? 0 : Math.abs(startDate.getTime() - endDate.getTime());
                long days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
                long remained_days = days + 1;
                if (startDate == null) {
                    s = getResources().getText(R.string.app_name);
                } else if (remained_days == 0) {
                    s = "روز پایان اشتراک";
                } else if (remained_days > 1200) {
                    s = "اشتراک نامحدود";
                } else {
                    s = "اشتراک" + " : " + String.valueOf(remained_days) + " " + "روز";
                }
            } else {
                s = "بدون اشتراک";
            }
        } else {
            // Users who are not logged in never get the updates button, and their label is just
            // the app name.
            view.findViewById(R.id.movie_updates).setVisibility(View.GONE);
            s = getResources().getText(R.string.app_name);
        }
        subscribeText.setText(s);


        // Every horizontal list below follows the same pattern: a horizontal LinearLayoutManager,
        // fixed size, and nested scrolling turned off so the outer NestedScrollView owns vertical
        // scrolling.
        liveTvTextRv.setLayoutManager(new LinearLayoutManager(mainActivity, LinearLayoutManager.HORIZONTAL, false));
        liveTvTextRv.setHasFixedSize(true);
        liveTvTextRv.setNestedScrollingEnabled(false);
        // Adapters are built over the still-empty field lists; renderHomeContent later adds to
        // those same lists and calls notifyDataSetChanged.
        liveTvAdapter = new ChannelListAdapter(getActivity(), liveTvChannelList, "home");
        liveTvTextRv.setAdapter(liveTvAdapter);


        countryRv.setLayoutManager(new LinearLayoutManager(mainActivity, LinearLayoutManager.HORIZONTAL, false));
        countryRv.setHasFixedSize(true);
        countryRv.setNestedScrollingEnabled(false);
        countryAdapter = new CountryAdapter(getActivity(), countryList, "home");
        countryRv.setAdapter(countryAdapter);

        trailerRv.setLayoutManager(new LinearLayoutManager(mainActivity, LinearLayoutManager.HORIZONTAL, false));
        trailerRv.setHasFixedSize(true);
        trailerRv.setNestedScrollingEnabled(false);
        trailerAdapter = new TrailerListAdapter(getActivity(), trailerList, "home");
        trailerRv.setAdapter(trailerAdapter);

        categoryRv.setLayoutManager(new LinearLayoutManager(mainActivity, LinearLayoutManager.HORIZONTAL, false));
        categoryRv.setHasFixedSize(true);
        categoryRv.setNestedScrollingEnabled(false);
        categoryAdapter = new GenreAdapter(mainActivity, categoryList, "category", "home", "movie");
        categoryRv.setAdapter(categoryAdapter);


        showGenreRv.setLayoutManager(new LinearLayoutManager(mainActivity, LinearLayoutManager.HORIZONTAL, false));
        showGenreRv.setHasFixedSize(true);
        showGenreRv.setNestedScrollingEnabled(false);
        genreAdapter = new GenreAdapter(mainActivity, genreList, "genre", "home2", "movie");
        showGenreRv.setAdapter(genreAdapter);


        castRv.setLayoutManager(new LinearLayoutManager(mainActivity, LinearLayoutManager.HORIZONTAL, false));
        castRv.setHasFixedSize(true);
        castRv.setNestedScrollingEnabled(false);
        castAdapter = new CastCrewAdapter(getActivity(), castList, "home");
        castRv.setAdapter(castAdapter);



        // Keeps up to 25 off-screen item views cached for the genre-title row instead of rebinding
        // them when scrolling back.
        recyclerViewByGenreCategory.setItemViewCacheSize(25);
        recyclerViewByGenreCategory.setLayoutManager(new LinearLayoutManager(mainActivity, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewByGenreCategory.setHasFixedSize(true);
        recyclerViewByGenreCategory.setNestedScrollingEnabled(false);
        genreTitleAdapter = new GenreTitleAdapter(mainActivity,genreModelList,"genretitle","genretitle");recyclerViewByGenreCategory.setAdapter(genreTitleAdapter);

        recyclerViewByGenre = (view.findViewById(R.id.recyclerView_by_genre));
        recyclerViewByGenre.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewByGenre.setHasFixedSize(true);
        recyclerViewByGenre.setNestedScrollingEnabled(false);

        bottomAdapter = new GenreListAdapter2(getContext(),bottomList,"bottom","movie");recyclerViewByGenre.setAdapter(bottomAdapter);


        recyclerViewByGenre2 = (view.findViewById(R.id.recyclerView_by_genre2));

        recyclerViewByGenre2.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewByGenre2.setHasFixedSize(true);
        recyclerViewByGenre2.setNestedScrollingEnabled(false);

        topAdapter =new GenreListAdapter2(getContext(),topGenreModelList,"top","movie");recyclerViewByGenre2.setAdapter(topAdapter);


        // Refresh clears both the shown child views and every backing list before reloading,
        // because renderHomeContent only appends; skipping the clear would repeat each item once
        // per refresh.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                recyclerViewByGenre.removeAllViews();
                trailerRv.removeAllViews();
                recyclerViewByGenreCategory.removeAllViews();
                countryRv.removeAllViews();
                showGenreRv.removeAllViews();
                collectionRv.removeAllViews();
                categoryRv.removeAllViews();


                countryList.clear();
                trailerList.clear();
                categoryList.clear();
                castList.clear();
                genreList.clear();
                liveTvChannelList.clear();

                movieBuffer.clear();
                seriesBuffer.clear();
                extraList.clear();
                collectionVideos.clear();
                bottomList.clear();
                genreModelList.clear();
                topGenreModelList.clear();


                // Offline refresh does not call the server: it shows the no-internet text in the
                // coordinator layout and fades the shimmer out.
                NetworkChecker networkChecker = new NetworkChecker(getContext());
                if (!networkChecker.isConnected()) {
                    tvNoItem.setText(getString(R.string.no_internet));
                    swipeLayout.setRefreshing(false);
                    coordinatorLayout.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.GONE);
                    shimmer.animate().alpha(0f).setDuration(600).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            shimmer.setVisibility(View.GONE);
                        }
                    });

                } else {
                    loadHomeContent();

                }

            }
        });
    }

    /**
     * Compares the given version code with the installed versionCode. If the package lookup fails
     * the installed code counts as 1, so for example "42" against an installed 40 returns true and
     * "40" returns false. Integer.parseInt throws NumberFormatException for null or non-numeric
     * input.
     */
    private boolean isNewerVersion(String version) {
        int current_version = 1;
        try {
            current_version = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return Integer.parseInt(version) > current_version;

    }


    /**
     * Binds views first and only then starts loading, since the load callbacks touch the views
     * bound here.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);
        loadHomeContent();
    }

    private void onGenreMoreClick(View v) {
        Intent intent = new Intent(getContext(), GenreActivity.class);
        getActivity().startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

    }


    /**
     * Fills every section from homeContent in a fixed order: the three sliders, genres,
     * categories, countries, trailers, stars, live channels, the featured genre sections and the
     * collection. Each list block appends to its field list and then notifies its adapter, so the
     * lists must be empty beforehand, which the refresh handler guarantees. With no content yet it
     * hides the swipe layout, leaves the shimmer up and returns. It ends by showing the swipe
     * layout and fading the shimmer.
     */
    private void renderHomeContent() {
        if (this.homeContent == null ) {
            swipeLayout.setVisibility(View.GONE);
            shimmer.setVisibility(View.VISIBLE);
            return;
        }
        swipeLayout.setRefreshing(false);
        scrollView.setVisibility(View.VISIBLE);
        coordinatorLayout.setVisibility(View.GONE);

        // In landscape both sliders get 80% of the screen width and a height of width/1.7; a 1920
        // px wide screen gives 1536 by 903. In portrait only the second slider's height is set, so
        // 1080 px gives 635.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            DisplayMetrics displayMetrics = new DisplayMetrics();
            mainActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            float sliderWidth = (float) (displayMetrics.widthPixels * 0.8);
            this.sliderLayout.getLayoutParams().width = (int) sliderWidth;
            sliderLayout2.getLayoutParams().width = (int) sliderWidth;
            this.sliderLayout.getLayoutParams().height = (int) ((float) (sliderWidth / 1.7));
            sliderLayout2.getLayoutParams().height = (int) ((float) (sliderWidth / 1.7));

        } else {

            DisplayMetrics displayMetrics = new DisplayMetrics();
            mainActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            float sliderWidth = (float) (displayMetrics.widthPixels);
            sliderLayout2.getLayoutParams().height = (int) ((float) (sliderWidth / 1.7));
        }

        Slider slider = (homeContent.getSlider());
        // A slider type of "disable", matched case-insensitively, hides the first slider, though
        // its adapter is still set.
        if (slider.getSliderType().equalsIgnoreCase("disable")) {
            this.sliderLayout.setVisibility(View.GONE);
        }
        PagerAdapter sliderAdapter = new SlideAdapter(slider.getSlideArrayList(), "movie", mainActivity);
        homeViewPager.setAdapter(sliderAdapter);
        sliderAdapter.notifyDataSetChanged();


        Slider notif = (homeContent.getnotification());
        SliderViewAdapter notifSliderAdapter = new NotificationSliderAdapter(notif.getSlideArrayList(), mainActivity);
        homeNotifSlider.setSliderAdapter(notifSliderAdapter);
        homeNotifSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        notifSliderAdapter.notifyDataSetChanged();


        Slider slider2 = (homeContent.getslidersecond());
        // An empty second slider is hidden; otherwise it auto-cycles every 10 seconds.
        if (slider2.getSlideArrayList().size() == 0) {
            sliderLayout2.setVisibility(View.GONE);
        }
        SliderViewAdapter secondSliderAdapter = new SlideSliderAdapter(slider2.getSlideArrayList());
        imageSlider2.setSliderAdapter(secondSliderAdapter);
        imageSlider2.setScrollTimeInSec(10);
        imageSlider2.startAutoCycle();
        imageSlider2.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        secondSliderAdapter.notifyDataSetChanged();

        for (int i = 0; i < homeContent.getAllGenre().size(); i++) {
            AllGenre item = homeContent.getAllGenre().get(i);
            CommonModels vm = new CommonModels();
            vm.setId(item.getGenreId());
            vm.setTitle(item.getName());
            vm.setImageUrl(item.getImageUrl());
            vm.setBrief(item.getDescription());
        }

        for (int i = 0; i < homeContent.getAllGenre().size(); i++) {
            AllGenre item = homeContent.getAllGenre().get(i);
            CommonModels vm = new CommonModels();
            vm.setId(item.getGenreId());
            vm.setTitle(item.getName());
            vm.setImageUrl(item.getImageUrl());
            vm.setBrief(item.getDescription());
            genreList.add(vm);
        }
        genreAdapter.notifyDataSetChanged();

        // Categories are converted with the same genre model fields as genres but go into the
        // category row.
        for (int i = 0; i < homeContent.getall_category().size(); i++) {
            AllGenre item = homeContent.getall_category().get(i);
            CommonModels vm = new CommonModels();
            vm.setId(item.getGenreId());
            vm.setTitle(item.getName());
            vm.setImageUrl(item.getImageUrl());
            vm.setBrief(item.getDescription());
            categoryList.add(vm);
        }
        categoryAdapter.notifyDataSetChanged();

        for (int i = 0; i < homeContent.getAllCountry().size(); i++) {
            AllCountry item = homeContent.getAllCountry().get(i);
            CommonModels vm = new CommonModels();
            vm.setId(item.getCountryId());
            vm.setTitle(item.getName());
            vm.setImageUrl(item.getImageUrl());
            countryList.add(vm);
        }
        countryAdapter.notifyDataSetChanged();

        trailerList.clear();
        // Trailer slides reuse CommonModels fields for other data: the action type goes into video
        // type, the button text into release date, the action id into file size and the action URL
        // into poster URL, so readers of trailerList must read them that way.
        for (int i = 0; i < ((homeContent.gettrailer().getSlideArrayList())).size(); i++) {
            Slide item = homeContent.gettrailer().getSlideArrayList().get(i);
            CommonModels vm = new CommonModels();
            vm.setId(item.getId());
            vm.setTitle(item.getTitle());
            vm.setImageUrl(item.getImageLink());
            vm.setdescription(item.getDescription());
            vm.setVideoType(item.getActionType());
            vm.setReleaseDate(item.getActionBtnText());
            vm.setFileSize(item.getActionId());
            vm.setPosterUrl(item.getActionUrl());
            trailerList.add(vm);
        }
        trailerAdapter.notifyDataSetChanged();


        for (int i = 0; i < homeContent.getPopularStarsList().size(); i++) {
            PopularStars item = homeContent.getPopularStarsList().get(i);
            CastCrew vm = new CastCrew();
            vm.setId(item.getStarId());
            vm.setName(item.getStarName());
            vm.setImageUrl(item.getImageUrl());
            castList.add(vm);
        }
        castAdapter.notifyDataSetChanged();


        // Featured channels are copied into Channel objects with their stream source and URL so
        // the channel row can start playback from them.
        for (int i = 0; i < homeContent.getFeaturedTvChannel().size(); i++) {
            FeaturedTvChannel item = homeContent.getFeaturedTvChannel().get(i);
            Channel vm = new Channel();
            vm.setLiveTvId(item.getLiveTvId());
            vm.setTvName(item.getTvName());
            vm.setThumbnailUrl(item.getThumbnailUrl());
            vm.setStreamFrom(item.getStreamFrom());
            vm.setStreamUrl(item.getStreamUrl());
            liveTvChannelList.add(vm);
        }
        liveTvAdapter.notifyDataSetChanged();


        // The first five featured genres fill the top list, the rest the title list
        for (int j = 0; j < 5 && j < homeContent.getFeaturesGenreAndMovie().size(); j++) {
        FeaturesGenreAndMovie featured = homeContent.getFeaturesGenreAndMovie().get(j);
        GenreModel genreModel = new GenreModel();
        genreModel.setName(featured.getName());
        genreModel.setId(featured.getGenreId());
        genreModel.setimage(featured.getimage_url());
        genreModel.setdescription(featured.getDescription());
        List<CommonModels> genreModels = new ArrayList<CommonModels>();

            for (int i = 0; i < featured.getVideos().size(); i++) {
                Video item = featured.getVideos().get(i);
                CommonModels vm = new CommonModels();
                vm.setId(item.getVideosId());
                vm.setTitle(item.getTitle());
                vm.setIsPaid(item.getIsPaid());
                // An is-tvseries value of "0" means a movie; any other value is treated as a
                // series, and the same rule is used in the sections below.
                if (item.getIsTvseries().equals("0")) {
                vm.setVideoType("movie");}
                else {vm.setVideoType("tvseries");}
                vm.setReleaseDate(item.getRelease());
                vm.setimdb(item.getimdbrating());
                vm.setslug(item.getSlug());
                vm.setQuality(item.getVideoQuality());
                vm.setImageUrl(item.getThumbnailUrl());
                vm.setPosterUrl(item.getPosterUrl());
                vm.setruntime(item.getRuntime());
                vm.settotal_view(item.gettotal_view());
                vm.setisPersian(item.getisPersian());
                vm.setlast_ep_added(item.getlast_ep_added());
                vm.setdescription(item.getDescription());
                genreModels.add(vm);
            }
        genreModel.setList(genreModels);
            topGenreModelList.add(genreModel);
        // The notify call runs inside the loop, once per added section.
        topAdapter.notifyDataSetChanged();
        }

        // Sections from index 5 onward go to the genre-title row; with 8 featured entries, indices
        // 0 to 4 fill the top list and 5, 6 and 7 fill this one, while with 5 or fewer this loop
        // adds nothing.
        for (int j = 5; j < homeContent.getFeaturesGenreAndMovie().size(); j++) {
            FeaturesGenreAndMovie featured = homeContent.getFeaturesGenreAndMovie().get(j);
            GenreModel genreModel = new GenreModel();
            genreModel.setName(featured.getName());
            genreModel.setId(featured.getGenreId());
            genreModel.setimage(featured.getimage_url());
            genreModel.setdescription(featured.getDescription());
            List<CommonModels> genreModels = new ArrayList<CommonModels>();

            for (int i = 0; i < featured.getVideos().size(); i++) {
                Video item = featured.getVideos().get(i);
                CommonModels vm = new CommonModels();
                vm.setId(item.getVideosId());
                vm.setTitle(item.getTitle());
                vm.setIsPaid(item.getIsPaid());
                if (item.getIsTvseries().equals("0")) {
                    vm.setVideoType("movie");}
                else {vm.setVideoType("tvseries");}
                vm.setReleaseDate(item.getRelease());
                vm.setimdb(item.getimdbrating());
                vm.setslug(item.getSlug());
                vm.setQuality(item.getVideoQuality());
                vm.setImageUrl(item.getThumbnailUrl());
                vm.setPosterUrl(item.getPosterUrl());
                vm.setruntime(item.getRuntime());
                vm.settotal_view(item.gettotal_view());
                vm.setisPersian(item.getisPersian());
                vm.setlast_ep_added(item.getlast_ep_added());
                vm.setdescription(item.getDescription());
                vm.setruntime(item.getRuntime());
                genreModels.add(vm);
            }
            genreModel.setList(genreModels);
            genreModelList.add(genreModel);
            genreTitleAdapter.notifyDataSetChanged();

        }


        // The entry at index 5 is also copied into the bottom list, which is cleared first because
        // it is static; with 6 or more entries the bottom list therefore holds exactly that one
        // section, and with fewer it is left as it was.
        if (homeContent.getFeaturesGenreAndMovie().size() > 5){
            bottomList.clear();
            FeaturesGenreAndMovie featured = homeContent.getFeaturesGenreAndMovie().get(5);
            GenreModel genreModel = new GenreModel();
        genreModel.setName(featured.getName());
        genreModel.setId(featured.getGenreId());
        genreModel.setimage(featured.getimage_url());
        genreModel.setdescription(featured.getDescription());
        List<CommonModels> genreModels = new ArrayList<CommonModels>();
            for (int i = 0; i < featured.getVideos().size(); i++) {
            Video item = featured.getVideos().get(i);
            CommonModels vm = new CommonModels();
            vm.setId(item.getVideosId());
            vm.setTitle(item.getTitle());
            vm.setIsPaid(item.getIsPaid());
            if (item.getIsTvseries().equals("0")) {
                vm.setVideoType("movie");}
            else {vm.setVideoType("tvseries");}
            vm.setReleaseDate(item.getRelease());
            vm.setimdb(item.getimdbrating());
            vm.setslug(item.getSlug());
            vm.setQuality(item.getVideoQuality());
            vm.setImageUrl(item.getThumbnailUrl());
            vm.setPosterUrl(item.getPosterUrl());
            vm.setruntime(item.getRuntime());
            vm.settotal_view(item.gettotal_view());
            vm.setisPersian(item.getisPersian());
            vm.setlast_ep_added(item.getlast_ep_added());
            vm.setdescription(item.getDescription());
            vm.setruntime(item.getRuntime());
            genreModels.add(vm);
        }
        genreModel.setList(genreModels);
            bottomList.add(genreModel);
            bottomAdapter.notifyDataSetChanged();
        }


        // A present collection shows its block with name, description and image, and its button
        // opens the item list in collection mode with the collection id.
        if (homeContent.getall_collection() != null) {

            collectionLayout.setVisibility(View.VISIBLE);
            Collection collection = homeContent.getall_collection();
            collectionName.setText((collection.getname()));
            collectionDesc.setText(collection.getDescription());
            Glide.with(MyAppClass.getAppContext()).load(collection.getimage_url()).placeholder(R.drawable.poster_placeholder).into(collectionImg);
            seeCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mainActivity, ItemMovieActivity.class);
                    intent.putExtra("id",collection.getcollection_id());
                    // The title passed on is a fixed label prefix followed by the collection name.
                    intent.putExtra("title",( "کالکشن "+collection.getname()));
                    intent.putExtra("type", "collection");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = ActivityOptions.makeCustomAnimation(mainActivity, R.anim.slide_in_left, R.anim.slide_out_right).toBundle();
                    startActivity(intent, bundle);
                }
            });
            // Collection videos are appended to collectionVideos, which refresh clears; a new
            // HomeCardAdapter is built over it on each render.
            for (int i = 0; i < collection.getvideos().size(); i++) {
                CommonModels vm = new CommonModels();
                vm.setImageUrl(collection.getvideos().get(i).getThumbnailUrl());
                vm.setTitle((collection.getvideos().get(i).getTitle()));
                vm.setQuality(collection.getvideos().get(i).getVideoQuality());
                vm.setimdb(collection.getvideos().get(i).getimdbrating());
                vm.setReleaseDate(collection.getvideos().get(i).getRelease());
                if (collection.getvideos().get(i).getIsTvseries().equals("0")) {
                vm.setVideoType("movie");}
                else {vm.setVideoType("tvseries");}
                vm.setId(collection.getvideos().get(i).getVideosId());
                vm.setisPersian(collection.getvideos().get(i).getisPersian());
                collectionVideos.add(vm);
            }
            collectionRv.setHasFixedSize(true);
            collectionRv.setNestedScrollingEnabled(false);
            collectionAdapter = new HomeCardAdapter(mainActivity, collectionVideos, "main");
            collectionRv.setAdapter(collectionAdapter);
        } else {
            collectionLayout.setVisibility(View.GONE);
        }
    swipeLayout.setVisibility(View.VISIBLE);

        shimmer.animate().alpha(0f).setDuration(600).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                shimmer.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Adapter and backing list of the collection row; the list is cleared on refresh and filled in
     * renderHomeContent.
     */
    HomeCardAdapter collectionAdapter;
    List collectionVideos = new ArrayList<>();

    /**
     * Parses text in the yyyy-MM-dd HH:mm:ss pattern using the default time zone and locale. Text
     * that does not match makes parse throw ParseException, which is caught and printed, so the
     * method returns null in that case.
     */
    public static Date parseDate(String strDate) {

        String format = "yyyy-MM-dd HH:mm:ss";

        DateFormat sdf = new SimpleDateFormat(format);

        Date testDate = null;
        try {

            testDate = sdf.parse(strDate);
            System.out.println(testDate);

        } catch (ParseException e) {

            e.printStackTrace();

        }

        return testDate;
    }

    /**
     * Stores the host activity in the static field before the view exists, since bindViews and the
     * load code use it. The layout is inflated without a parent, so its root layout parameters are
     * not resolved against the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainActivity = (MainActivity) getActivity();
        return inflater.inflate(R.layout.fragment_home, null);
    }

}
