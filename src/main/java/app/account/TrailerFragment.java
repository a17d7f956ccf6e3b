/*
 * Lists trailer items fetched page by page from TvSeriesApi.getTrailer, mapping each Slide to a
 * CommonModels row. The rows go into the static trailers list, which TrailerListAdapter shows and
 * getTrailers hands out. onViewCreated resets paging and asks for page 1. Reaching the bottom asks
 * for the next page until a page shorter than 15 items sets reachedEnd, and a swipe refresh clears
 * everything and starts over. Both callbacks drop replies whose page no longer matches the current
 * page; on a failed later page, they step page back so it is asked for again.
 */
package app.account;

import app.adapters.TrailerListAdapter;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import java.util.ArrayList;
import java.util.List;

import org.selsaza.movie.MainActivity;
import org.selsaza.movie.R;
import org.selsaza.movie.models.CommonModels;
import org.selsaza.movie.models.home_content.Slide;
import org.selsaza.movie.network.RetrofitClient;
import org.selsaza.movie.network.apis.TvSeriesApi;
import org.selsaza.movie.utils.NetworkChecker;
import org.selsaza.movie.utils.GridSpacingDecoration;
import org.selsaza.movie.utils.ShareHelper;

public class TrailerFragment extends Fragment {


    private TrailerListAdapter adapter;
    private MainActivity activity;
    /**
     * Static, so the list outlives any one fragment instance and is shared with the adapter and
     * getTrailers. It is emptied whenever page 1 is loaded or a refresh starts.
     */
    private static List trailers = new ArrayList<>();

    private int page = 1;
    /**
     * loadingMore blocks a second bottom-reach request while one is pending. reachedEnd stops
     * bottom-reach requests once a short page has arrived.
     */
    private boolean loadingMore = false, reachedEnd = false;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefresh;
    private RelativeLayout emptyLayout;
    private ProgressBar progressBar;
    private TextView emptyText;
    /**
     * The initial spinner, shown in initViews and hidden by any reply that passes the stale check.
     */
    ProgressBar loadingBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The cast throws ClassCastException if the host activity is not a MainActivity.
        activity = (MainActivity) getActivity();
        return inflater.inflate(R.layout.fragment_list_dark, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cleared so a recreated view can page again after an earlier one hit the end, and lists
        // from page 1 again.
        reachedEnd = false;
        page = 1;
        initViews(view);
        // Without a connection no request is sent, and the no-internet text is shown in the empty
        // layout.
        if (new NetworkChecker(getContext()).isConnected()) {
            loadTrailers(page);
        } else {
            emptyText.setText(getResources().getString(R.string.no_internet));
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initViews(View view) {
        loadingBar = view.findViewById(R.id.loading_progress);
        loadingBar.setVisibility(View.VISIBLE);

        progressBar = view.findViewById(R.id.item_progress_bar);
        swipeRefresh = view.findViewById(R.id.swipe_layout);
        emptyLayout = view.findViewById(R.id.coordinator_lyt);

        emptyText = view.findViewById(R.id.tv_noitem);
        recyclerView = view.findViewById(R.id.recyclerView);

        // The list stays hidden until page 1 arrives, when onResponse shows it and plays the
        // layout animation.
        recyclerView.setVisibility(View.GONE);
        // Landscape gets two columns. Portrait gets one.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            recyclerView.addItemDecoration(new GridSpacingDecoration(2, ShareHelper.dpToPx(getActivity(), 0), true));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
            recyclerView.addItemDecoration(new GridSpacingDecoration(1, ShareHelper.dpToPx(getActivity(), 0), true));
        }

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new TrailerListAdapter(getContext(), trailers, "list");
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
                super.onScrollStateChanged(recyclerView, scrollState);
                if (!recyclerView.canScrollVertically(1)) {
                    // Example: after a page 2 of 15 items, a bottom reach asks for page 3. After a
                    // page of 10 items, reachedEnd is set and bottom reaches do nothing.
                    if (!loadingMore && !reachedEnd) {
                        emptyLayout.setVisibility(View.GONE);
                        page += 1;
                        loadingMore = true;
                        progressBar.setVisibility(View.VISIBLE);
                        loadTrailers(page);


                    }
                }
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // page goes to 1 before the request, so a reply still pending for a later page
                // fails the stale check. reachedEnd is cleared only when connected, so an offline
                // refresh keeps the end state.
                page = 1;
                emptyLayout.setVisibility(View.GONE);
                trailers.clear();
                recyclerView.removeAllViews();
                recyclerView.clearAnimation();
                recyclerView.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                if (new NetworkChecker(getContext()).isConnected()) {
                    reachedEnd = false;
                    loadTrailers(page);
                } else {
                    emptyText.setText(getResources().getString(R.string.no_internet));
                    swipeRefresh.setRefreshing(false);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    private void loadTrailers(int page) {
        // this.trailers names the static field. Clearing it here as well as in the refresh makes a
        // new view start from an empty list, even though the list survives between instances.
        if (page == 1) this.trailers.clear();

        TvSeriesApi api = RetrofitClient.getRetrofitInstance().create(TvSeriesApi.class);
        api.getTrailer("YOUR_API_KEY", page).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A page asked for before a refresh or a new view is stale.
                if (page != TrailerFragment.this.page) return;

                if (response.code() == 200) {
                    loadingMore = false;
                    progressBar.setVisibility(View.GONE);
                    loadingBar.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    // a page shorter than 15 items is the last one
                    if (((List) response.body()).size() < 15) {
                        reachedEnd = true;
                    }

                    // An empty page 1 shows the empty layout. An empty later page adds nothing and
                    // has already set reachedEnd, since 0 is below 15.
                    if (((List) response.body()).size() == 0 && TrailerFragment.this.page == 1) {
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                    }

                    for (int i = 0; i < ((List) response.body()).size(); i++) {
                        // Slide's fields go into CommonModels slots with other names: action type
                        // into video type, action button text into release date, action id into
                        // file size, action URL into poster URL, and date into brief.
                        Slide sliderItem = (Slide) ((List) response.body()).get(i);
                        CommonModels movie = new CommonModels();
                        movie.setId(sliderItem.getId());
                        movie.setTitle(sliderItem.getTitle());
                        movie.setImageUrl(sliderItem.getImageLink());
                        movie.setdescription(sliderItem.getDescription());
                        movie.setVideoType(sliderItem.getActionType());
                        movie.setReleaseDate(sliderItem.getActionBtnText());
                        movie.setFileSize(sliderItem.getActionId());
                        movie.setPosterUrl(sliderItem.getActionUrl());
                        movie.setBrief(sliderItem.getdate());
                        trailers.add(movie);
                    }

                    adapter.notifyDataSetChanged();
                    // Only the page 1 reply reveals and animates the list. Later pages are
                    // appended to a list that is already visible.
                    if (TrailerFragment.this.page == 1) {
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.startLayoutAnimation();
                    }
                } else {
                    // Any result other than 200 stops the spinners but leaves reachedEnd
                    // unchanged, and the page goes back, so a later bottom reach requests the
                    // failed page again.
                    loadingMore = false;
                    progressBar.setVisibility(View.GONE);
                    loadingBar.setVisibility(View.GONE);
                    swipeRefresh.setRefreshing(false);
                    if (TrailerFragment.this.page == 1)
                        emptyLayout.setVisibility(View.VISIBLE);
                    else
                        TrailerFragment.this.page--;
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // A failure is handled like a non-200 reply. The spinners stop, reachedEnd is
                // untouched, and a later page is stepped back to be asked for again.
                if (page != TrailerFragment.this.page) return;
                loadingMore = false;
                progressBar.setVisibility(View.GONE);
                loadingBar.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
                if (TrailerFragment.this.page == 1)
                    emptyLayout.setVisibility(View.VISIBLE);
                else
                    TrailerFragment.this.page--;
            }
        });
    }

    /**
     * Returns the live static list itself, not a copy, so rows that any instance adds or clears
     * later show through to the caller.
     */
    public static List getTrailers() {
        if (trailers != null) {
            return trailers;
        } else {
            return null;
        }
    }

}
