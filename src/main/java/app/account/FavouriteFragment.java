/*
 * Shows the signed-in user's favourites as a paged list. loadFavorites asks FavouriteApi for one
 * page, maps each Movie to a CommonModels row and appends it to items, which FollowAdapter
 * displays. Reaching the bottom of the list raises page and requests the next one. A swipe refresh
 * clears items and starts again from page 1. Both callbacks compare the page they asked for with
 * the current page and drop the reply when the two differ, so a refresh makes any pending later
 * page stale.
 */
package app.account;

import app.adapters.FollowAdapter;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import java.util.ArrayList;
import java.util.List;

import org.selsaza.movie.R;
import org.selsaza.movie.models.CommonModels;
import org.selsaza.movie.models.Movie;
import org.selsaza.movie.network.RetrofitClient;
import org.selsaza.movie.network.apis.FavouriteApi;
import org.selsaza.movie.utils.MessageDialog;
import org.selsaza.movie.utils.NetworkChecker;
import org.selsaza.movie.utils.PreferenceStore;
import org.selsaza.movie.utils.GridSpacingDecoration;
import org.selsaza.movie.utils.ShareHelper;

public class FavouriteFragment extends Fragment {

    private RecyclerView recyclerView;
    private TextView emptyText;
    private FollowAdapter adapter;
    private FragmentActivity activity;
    private SwipeRefreshLayout swipeRefresh;
    private RelativeLayout emptyLayout;
    private ProgressBar progressBar;
    /**
     * The same list object is handed to FollowAdapter, so rows appear by adding to it and calling
     * notifyDataSetChanged. It is cleared only by a swipe refresh.
     */
    private List items = new ArrayList<>();
    /**
     * Set when a bottom reach starts a request and cleared by either callback. While it is set,
     * further bottom reaches send nothing.
     */
    private boolean loading = false;
    private int page = 1, last_page = 0, items_per_page = 0;
    private boolean has_more = true;
    /**
     * Read from PreferenceStore in initViews. A null value selects the login messages below.
     */
    private String userId="";

    public FavouriteFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept here because initViews, run afterwards from onViewCreated, uses it for the
        // preference store, the layout managers and the adapter.
        activity = getActivity();
        return inflater.inflate(R.layout.fragment_fav, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    /**
     * The page parameter is the page this request asks for. Inside the callbacks it is compared
     * with the field of the same name, which is reached through FavouriteFragment.this.
     */
    private void loadFavorites(String userId, int page) {

        FavouriteApi api = RetrofitClient.getRetrofitInstance().create(FavouriteApi.class);
        // The request is enqueued, so the callbacks run later, possibly after the user has
        // scrolled again or refreshed.
        api.getFavoriteList("YOUR_API_KEY", userId, page, "list").enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A page asked for before a refresh is stale.
                if (page != FavouriteFragment.this.page) return;
                if (response.code() == 200) {
                    loading = false;
                    swipeRefresh.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);

                    // An empty body on page 1 shows the empty layout. An empty later page adds
                    // nothing and leaves page advanced, so after an empty page 3 the next bottom
                    // reach asks for page 4.
                    if (((List) response.body()).size() == 0 && FavouriteFragment.this.page == 1) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyText.setText(" چیزی پیدا نشد");
                        FavouriteFragment.this.page = 1;
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                    }

                    for (int i = 0; i < ((List) response.body()).size(); i++) {
                        CommonModels movie = new CommonModels();
                        movie.setImageUrl(((Movie) ((List) response.body()).get(i)).getThumbnailUrl());
                        movie.setTitle(((Movie) ((List) response.body()).get(i)).getTitle());
                        movie.setQuality(((Movie) ((List) response.body()).get(i)).getVideoQuality());
                        movie.setimdb(((Movie) ((List) response.body()).get(i)).getimdbrating());
                        movie.setReleaseDate(((Movie) ((List) response.body()).get(i)).getRelease());
                        movie.setupdate_text(((Movie) ((List) response.body()).get(i)).getupdate_text());
                        movie.setdate_time(((Movie) ((List) response.body()).get(i)).getdate_time());
                        // A getIsTvseries value of "0" maps to "movie", and any other value maps
                        // to "tvseries".
                        movie.setVideoType(((Movie) ((List) response.body()).get(i)).getIsTvseries().equals("0") ? "movie" : "tvseries");
                        movie.setId(((Movie) ((List) response.body()).get(i)).getVideosId());
                        movie.setisPersian(((Movie) ((List) response.body()).get(i)).getisPersian());

                        items.add(movie);
                    }

                    adapter.notifyDataSetChanged();


                } else {
                    // The page goes back, so the next bottom reach asks for it again.
                    loading = false;
                    swipeRefresh.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    if (FavouriteFragment.this.page > 1) FavouriteFragment.this.page--;
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (page != FavouriteFragment.this.page) return;
                loading = false;
                progressBar.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
                // A null userId gets the login prompt. Any other userId gets the fetch error
                // message.
                if (FavouriteFragment.this.userId == null) {
                    new MessageDialog(activity).show(getString(R.string.please_login_first_to_see_favorite_list));
                } else {
                    new MessageDialog(activity).show(getString(R.string.fetch_error));
                }
                // Only a first-page failure reveals the empty layout. A later page failing keeps
                // the loaded rows visible, and the page goes back to be asked for again.
                if (FavouriteFragment.this.page == 1)
                    emptyLayout.setVisibility(View.VISIBLE);
                else
                    FavouriteFragment.this.page--;

            }
        });

    }

    /**
     * Must run after onCreateView has set activity. It reads userId, builds the grid and the
     * adapter over items, and wires the bottom-reach and refresh listeners. It then starts the
     * first load for page 1.
     */
    private void initViews(View view) {

        swipeRefresh = view.findViewById(R.id.swipe_layout);
        emptyLayout = view.findViewById(R.id.coordinator_lyt);
        progressBar = view.findViewById(R.id.item_progress_bar);
        emptyText = view.findViewById(R.id.tv_noitem);

        PreferenceStore store = new PreferenceStore(activity);
        userId = store.getString("USER_COLUMN_USER_ID");

        recyclerView = view.findViewById(R.id.recyclerView);
        // Landscape gets two columns. Portrait gets one.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
            recyclerView.addItemDecoration(new GridSpacingDecoration(2, ShareHelper.dpToPx(activity, 0), true));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 1));
            recyclerView.addItemDecoration(new GridSpacingDecoration(1, ShareHelper.dpToPx(activity, 0), true));
        }

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new FollowAdapter(activity, items);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
                super.onScrollStateChanged(recyclerView, scrollState);
                // canScrollVertically(1) is false once nothing more lies below, so this fires at
                // the bottom, including when the rows do not fill the screen. Example: with page 1
                // shown, the first bottom reach sets page to 2 and requests page 2.
                if (!recyclerView.canScrollVertically(1)) {
                    if (!loading) {
                        page += 1;
                        loading = true;
                        progressBar.setVisibility(View.VISIBLE);

                        // A request goes out only when the LOGGED flag is set. Otherwise the empty
                        // layout is shown and page is put back to 1.
                        if (new PreferenceStore(activity).getBoolean("LOGGED")) {
                            loadFavorites(userId, page);
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            emptyText.setText(" چیزی پیدا نشد");
                            FavouriteFragment.this.page = 1;
                        }

                    }
                }
            }

        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // page is set back to 1 before the new request. A reply still pending for a higher
                // page then fails the stale check and is dropped instead of being appended to the
                // cleared list.
                recyclerView.removeAllViews();
                page = 1;
                items.clear();
                adapter.notifyDataSetChanged();

                if (new NetworkChecker(activity).isConnected()) {
                    // store is the local PreferenceStore from initViews, captured by this
                    // listener.
                    if (store.getBoolean("LOGGED")) {
                        loadFavorites(userId, page);
                    } else {
                        swipeRefresh.setRefreshing(false);
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyText.setText(" چیزی پیدا نشد");
                        FavouriteFragment.this.page = 1;
                    }
                } else {
                    emptyText.setText(getString(R.string.no_internet));
                    swipeRefresh.setRefreshing(false);
                    emptyLayout.setVisibility(View.VISIBLE);
                }

            }
        });

        // The first load needs a connection, a non-null userId and the LOGGED flag, checked in
        // that order. Each missing condition shows the empty layout with its own message: no
        // internet, login prompt, or the fixed text.
        if (new NetworkChecker(activity).isConnected()) {
            if (userId == null) {
                emptyText.setText(getString(R.string.please_login_first_to_see_favorite_list));
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                if (store.getBoolean("LOGGED")) {
                    loadFavorites(userId, page);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyText.setText(" چیزی پیدا نشد");
                    FavouriteFragment.this.page = 1;
                }
            }
        } else {
            emptyText.setText(getString(R.string.no_internet));
            emptyLayout.setVisibility(View.VISIBLE);
        }


    }

}
