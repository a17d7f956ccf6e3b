/*
 * Shows a paged grid of blog entries fetched over the network, with pull-to-refresh and loading
 * more at the bottom. onViewCreated resets the paging state, calls initViews to bind views,
 * adapter and listeners, then asks loadBlogs for page 1. The scroll listener and the refresh
 * listener later call loadBlogs for the next page or for page 1 again. The fields blogs, page,
 * loading and lastPage are shared by all three paths, and blogs is the same list instance the
 * adapter displays. initViews must run before any loadBlogs call, because the callbacks touch the
 * views it binds.
 */
package app.account;

import app.adapters.BlogAdapter;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import org.selsaza.movie.models.home_content.Blog;
import org.selsaza.movie.network.RetrofitClient;
import org.selsaza.movie.network.apis.TvSeriesApi;
import org.selsaza.movie.utils.GridSpacingDecoration;
import org.selsaza.movie.utils.NetworkChecker;
import org.selsaza.movie.utils.ShareHelper;

public class BlogListFragment extends Fragment {


    private RecyclerView recyclerView;
    private BlogAdapter adapter;
    private ProgressBar itemProgressBar;
    private SwipeRefreshLayout swipeLayout;
    private RelativeLayout coordinatorLayout;
    private TextView noItemText;


    private MainActivity mainActivity;

    ProgressBar loadingProgress;
    /**
     * Handed to BlogAdapter in initViews and only ever cleared or appended to, never replaced, so
     * the adapter keeps seeing it; each change is followed by notifyDataSetChanged.
     */
    private List blogs = new ArrayList();
    /**
     * True from the moment the scroll listener requests a page until a callback for that page
     * arrives; while true, further scrolls to the bottom request nothing.
     */
    private boolean loading = false;
    /**
     * Set once a response holds fewer than 15 items; it blocks scroll loading until onViewCreated
     * or a connected refresh sets it false again.
     */
    private boolean lastPage = false;
    /**
     * Number of the page asked for most recently, starting at 1; callbacks compare their own page
     * against it to drop answers to older requests.
     */
    private int page = 1;




    /**
     * Turns true the first time the fragment is reported visible to the user and is not set back
     * to false by this class.
     */
    boolean hasBeenVisible = false;

    /**
     * Fetches one page and appends it to blogs. Every outcome for the page still asked for clears
     * loading and hides all spinners, so scrolling can ask for more again.
     */
    private void loadBlogs(int page) {

        // A new service is built on each call from the shared Retrofit instance.
        TvSeriesApi service = RetrofitClient.getRetrofitInstance().create(TvSeriesApi.class);

        service.getBlog("YOUR_API_KEY", page).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response apiResponse) {
                // A page asked for before a refresh or a new view is stale.
                if (page != BlogListFragment.this.page) return;

                // Only status 200 is handled as success; any other status, including other 2xx
                // codes, takes the error branch below.
                if (apiResponse.code() == 200) {
                    loading = false;
                    itemProgressBar.setVisibility(View.GONE);
                    loadingProgress.setVisibility(View.GONE);
                    swipeLayout.setRefreshing(false);

                    // A short page means there is nothing more to load
                    if (((List) apiResponse.body()).size() < 15)
                        lastPage = true;

                    // For example, an empty answer to page 1 shows the empty view, while an empty
                    // answer to page 3 hides it and leaves the items already listed.
                    if (((List) apiResponse.body()).size() == 0 && BlogListFragment.this.page == 1)
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    else
                        coordinatorLayout.setVisibility(View.GONE);

                    // Items are appended after those of earlier pages, so page 2's items follow
                    // page 1's in the adapter.
                    for (int i = 0; i < ((List) apiResponse.body()).size(); i++)
                        blogs.add((Blog) ((List) apiResponse.body()).get(i));

                    adapter.notifyDataSetChanged();

                    // initViews and the refresh listener hide the list, so only the first page
                    // reveals it again and plays its layout animation.
                    if (BlogListFragment.this.page == 1) {
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.startLayoutAnimation();
                    }

                } else {
                    loading = false;
                    itemProgressBar.setVisibility(View.GONE);
                    loadingProgress.setVisibility(View.GONE);
                    swipeLayout.setRefreshing(false);

                    // Errors on later pages keep the current items visible and show no empty view;
                    // the page goes back, so the next scroll asks for the failed page again.
                    if (BlogListFragment.this.page == 1)
                        coordinatorLayout.setVisibility(View.VISIBLE);
                    else
                        BlogListFragment.this.page--;
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (page != BlogListFragment.this.page) return;

                loading = false;
                itemProgressBar.setVisibility(View.GONE);
                loadingProgress.setVisibility(View.GONE);
                swipeLayout.setRefreshing(false);

                if (BlogListFragment.this.page == 1)
                    coordinatorLayout.setVisibility(View.VISIBLE);
                else
                    BlogListFragment.this.page--;
            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !hasBeenVisible) {
            hasBeenVisible = true;
        }
    }

    /**
     * Binds every view field, sets the column count and wires the scroll and refresh listeners.
     */
    private void initViews(View view) {
        loadingProgress = view.findViewById(R.id.loading_progress);
        loadingProgress.setVisibility(View.VISIBLE);

        itemProgressBar = view.findViewById(R.id.item_progress_bar);


        swipeLayout = view.findViewById(R.id.swipe_layout);
        coordinatorLayout = view.findViewById(R.id.coordinator_lyt);
        noItemText = view.findViewById(R.id.tv_noitem);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setVisibility(View.GONE);


        // Two columns in landscape and one otherwise, both with zero spacing from the decoration.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            recyclerView.addItemDecoration(new GridSpacingDecoration(2, ShareHelper.dpToPx(getActivity(), 0), true));

        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
            recyclerView.addItemDecoration(new GridSpacingDecoration(1, ShareHelper.dpToPx(getActivity(), 0), true));

        }

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new BlogAdapter(getContext(), blogs);
        recyclerView.setAdapter(adapter);


        /**  Load more blogs when reaching the bottom */
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                /**  Load more blogs when reaching the bottom */
                if (!loading && !lastPage) {
                    // canScrollVertically(1) is false once the list cannot scroll further down.
                    // For example, after page 1 has loaded, reaching the bottom raises page to 2,
                    // sets loading and shows the item spinner before requesting page 2.
                    if (!recyclerView.canScrollVertically(1)) {
                        coordinatorLayout.setVisibility(View.GONE);
                        page++;
                        loading = true;
                        itemProgressBar.setVisibility(View.VISIBLE);
                        loadBlogs(page);
                    }
                }
            }
        });

        /**  SwipeRefreshLayout */
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page to 1 makes any answer still pending for a later page stale, so
                // the callbacks in loadBlogs drop it instead of appending it to the cleared list.
                page = 1;
                coordinatorLayout.setVisibility(View.GONE);
                blogs.clear();
                recyclerView.removeAllViews();
                recyclerView.clearAnimation();
                recyclerView.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                // lastPage is reset only when a request is actually made.
                if (new NetworkChecker(getContext()).isConnected()) {
                    lastPage = false;
                    loadBlogs(page);
                } else {
                    // Offline, no request is made: the refresh spinner stops and the empty view
                    // shows the no-internet text.
                    noItemText.setText(getResources().getString(R.string.no_internet));
                    swipeLayout.setRefreshing(false);
                    coordinatorLayout.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new view lists from page 1 again, so paging can resume.
        lastPage = false;
        page = 1;
        blogs.clear();
        initViews(view);
        // Without a connection no page is fetched and the empty view shows the no-internet text
        // instead.
        if (new NetworkChecker(getContext()).isConnected())
            loadBlogs(page);
        else {
            noItemText.setText(getResources().getString(R.string.no_internet));
            coordinatorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cast of the host activity; a host that is not MainActivity throws ClassCastException
        // here.
        mainActivity = (MainActivity) getActivity();

        return inflater.inflate(R.layout.fragment_list_dark, null);
    }
}
