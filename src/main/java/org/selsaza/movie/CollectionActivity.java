package org.selsaza.movie;

import app.adapters.CollectionAdapter;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.selsaza.movie.network.RetrofitClient;
import org.selsaza.movie.network.apis.FavouriteApi;
import org.selsaza.movie.utils.GridSpacingDecoration;
import org.selsaza.movie.utils.MessageDialog;
import org.selsaza.movie.utils.NetworkChecker;
import org.selsaza.movie.utils.PreferenceStore;
import org.selsaza.movie.utils.ShareHelper;
import org.selsaza.movie.utils.ThemeHelper;

/**
 * یک اکتیویتی برای نمایش لیست تمامی مجموعه‌ها با پشتیبانی از اسکرول بی‌نهایت (infinite scroll).
 * این کلاس با استفاده از RecyclerView و GridLayoutManager تک‌ستونی، لیست مجموعه‌ها را نمایش می‌دهد.
 * قابلیت رفرش کردن لیست (SwipeRefreshLayout) و مدیریت حالت‌های بارگذاری (شیمر، خالی، خطا) را نیز در بر دارد.
 */
public class CollectionActivity extends AppCompatActivity {

    /**
     * TextView برای نمایش پیام در صورت خالی بودن لیست (مثلاً "چیزی پیدا نشد").
     */
    private TextView emptyText;
    /**
     * آداپتور مسئول تبدیل لیست داده‌های مجموعه‌ها به آیتم‌های UI در RecyclerView.
     */
    private CollectionAdapter adapter;
    /**
     * لیست کلی مجموعه‌های بارگذاری شده.
     */
    private List items = new ArrayList();
    /**
     * Guards the scroll listener; also stays true once a short page shows there is nothing more to
     * load.
     */
    private boolean loading = false;
    /**
     * نمایانگر شماره صفحه فعلی برای درخواست‌های واکشی شده از سرور.
     */
    private int page = 1;
    /**
     * فعلاً استفاده نشده است.
     */
    private int pOffset = 0;
    /**
     * RecyclerView برای نمایش لیست مجموعه‌ها.
     */
    private RecyclerView recyclerView;
    /**
     * ProgressBar کوچکی که در پایین صفحه هنگام بارگذاری صفحات جدید نمایش داده می‌شود.
     */
    private ProgressBar progressBar;
    /**
     * لایه‌ای که در صورت خالی بودن لیست، یک پیام و تصویر خطا نمایش می‌دهد.
     */
    private RelativeLayout emptyLayout;
    /**
     * SwipeRefreshLayout برای قابلیت رفرش کردن لیست با کشیدن صفحه به پایین.
     */
    private SwipeRefreshLayout swipeLayout;
    /**
     * لایه شیمر (Shimmer Layout) که به عنوان یک افکت بصری لودینگ در ابتدای بارگذاری نمایش داده می‌شود.
     */
    private RelativeLayout shimmerContainer;
    /**
     * فعلاً استفاده نشده است.
     */
    private int itemCount = 0;
    /**
     * فعلاً استفاده نشده است.
     */
    private boolean hasMore = true;
    /**
     * Looked up in setupViews but not otherwise used by this class.
     */
    private RelativeLayout adView;
    /**
     * شناسه کاربر ذخیره‌شده؛ در صورت ورود نکردن کاربر null است.
     */
    private String userId = "";

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * بارگذاری فهرست مجموعه‌ها از سرور.
     * وضعیت‌های مختلف UI مانند خالی بودن و پایان بارگذاری اولیه را نیز مدیریت می‌کند.
     *
     * @param ownerId شناسه کاربر.
     * @param page    صفحه مورد نظر برای واکشی داده‌ها.
     */
    private void loadCollection(String ownerId, int page) {
        FavouriteApi api = RetrofitClient.getRetrofitInstance().create(FavouriteApi.class);
        // The user id is sent as the list owner; the last argument selects the favourites kind of
        // collection.
        Call call = api.getcollectionList("YOUR_API_KEY", ownerId, page, "fav");

        /*
        اگر پاسخ موفق بود: شیمر مخفی و آیتم‌های دریافتی به لیست اضافه می‌شوند
        اگر تعداد آیتم‌های دریافتی کمتر از 20 بود: محتوای دیگری وجود ندارد و صفحه بعد درخواست نمی‌شود
        اگر لیست دریافتی خالی بود و کاربر در صفحه اول بود: emptyLayout با متن "چیزی پیدا نشد" نمایش داده می‌شود
         */

        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // A non-200 response stops the spinners and shimmer like a failure, so scrolling
                // can ask for the page again.
                if (response.code() == 200) { // 200 == OK
                    loading = false;
                    swipeLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    shimmerContainer.setVisibility(View.GONE);
                    if (((List) response.body()).size() == 0 && CollectionActivity.this.page == 1) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        emptyText.setText(" چیزی پیدا نشد");
                        CollectionActivity.this.page = 1;
                    } else
                        emptyLayout.setVisibility(View.GONE);

                    // A page smaller than 20 items is taken as the last one; leaving loading true
                    // permanently blocks the scroll listener. For example, 35 items arrive as 20
                    // then 15, and no third request is made.
                    if (((List) response.body()).size() < 20)
                        loading = true;

                    // Only the first page reveals the list and replays its entry animation.
                    if (CollectionActivity.this.page == 1) {
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.startLayoutAnimation();
                    }
                    // Items are appended after the visibility change, and the adapter is notified
                    // once for the whole batch.
                    items.addAll((Collection) response.body());
                    adapter.notifyDataSetChanged();
                } else {
                    loading = false;
                    swipeLayout.setRefreshing(false);
                    progressBar.setVisibility(View.GONE);
                    shimmerContainer.setVisibility(View.GONE);
                    if (CollectionActivity.this.page == 1)
                        emptyLayout.setVisibility(View.VISIBLE);
                    else
                        CollectionActivity.this.page--;
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                loading = false;
                progressBar.setVisibility(View.GONE);
                swipeLayout.setRefreshing(false);
                shimmerContainer.setVisibility(View.GONE);
                // A null user id means nobody is logged in, so the failure is reported as a login
                // prompt rather than a fetch error.
                if (userId == null)
                    new MessageDialog(CollectionActivity.this).show(getString(R.string.please_login_first_to_see_favorite_list));
                else
                    new MessageDialog(CollectionActivity.this).show(getString(R.string.fetch_error));
                // A later page that failed is asked for again on the next scroll.
                if (CollectionActivity.this.page == 1) {

                    emptyLayout.setVisibility(View.VISIBLE);
                } else
                    CollectionActivity.this.page--;

            }
        });
    }

    private void setupViews() {
        swipeLayout = findViewById(R.id.swipe_layout);
        emptyLayout = findViewById(R.id.coordinator_lyt);
        progressBar = findViewById(R.id.item_progress_bar);
        shimmerContainer = findViewById(R.id.shimmer_view_container);
        emptyText = findViewById(R.id.tv_noitem);
        adView = findViewById(R.id.adView);
        // Reads the stored user id; null when none is saved, which later decides between loading
        // and the login message.
        userId = new PreferenceStore(getApplicationContext()).getString("USER_COLUMN_USER_ID");

        // Initialize RecyclerView
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));

        int spanCount = 1; // 1 column
        int spacing = ShareHelper.dpToPx(this, 0); // 0dp spacing
        boolean includeEdge = true;
        recyclerView.addItemDecoration(new GridSpacingDecoration(spanCount, spacing, includeEdge));

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CollectionAdapter(this, items);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * با تغییر وضعیت اسکرول فراخوانی شده و بارگذاری صفحه بعد را مدیریت می‌کند.
             * - اگر لیست دیگر به پایین اسکرول نشود و loading برابر false باشد،
             *   شماره صفحه افزایش یافته و `loadCollection` برای صفحه جدید فراخوانی می‌شود.
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // RecyclerView.VERTICAL equals 1, so this asks whether the list can still scroll
                // downward.
                if (!recyclerView.canScrollVertically(RecyclerView.VERTICAL)) {
                    if (!loading) {
                        page++;
                        loading = true;
                        progressBar.setVisibility(View.VISIBLE);
                        loadCollection(userId, page);
                    }
                }
            }

        });

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            /**
             * این متد به کاربر اجازه می‌دهد تا لیست محتوا را با کشیدن آن به پایین (Swipe refresh) مجدداً بارگذاری کند.
             * - تمام آیتم‌های قبلی پاک و صفحه به 1 بازنشانی می‌شود
             * - بررسی اینترنت + نمایش پیام خطا اگر اینترنت در دسترس نبود
             */
            @Override
            public void onRefresh() {
                recyclerView.setVisibility(View.GONE);
                recyclerView.removeAllViews();
                // Resetting page to 1 also clears the effect of an earlier short page, since the
                // next response sets loading again.
                page = 1;
                items.clear();
                adapter.notifyDataSetChanged();
                NetworkChecker checkNetwork = new NetworkChecker(CollectionActivity.this);
                // Offline refresh must stop the spinner itself because no request callback will
                // run.
                if (!checkNetwork.isConnected()) {
                    emptyText.setText(getString(R.string.no_internet));
                    shimmerContainer.setVisibility(View.GONE);
                    swipeLayout.setRefreshing(false);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else
                    loadCollection(userId, page);

            }
        });

        boolean canLoad = true;
        NetworkChecker checkNetwork = new NetworkChecker(this);
        if (!checkNetwork.isConnected()) {
            emptyText.setText(getString(R.string.no_internet));
            canLoad = false;
        }
        // The network check comes first, so an offline user sees the no-internet message even when
        // not logged in.
        if (canLoad) {
            if (userId != null)
                loadCollection(userId, page);
            else {
                emptyText.setText(getString(R.string.please_login_first_to_see_favorite_list));
                canLoad = false;
            }
        }
        // Either failure path hides the shimmer and shows the empty layout with whichever message
        // was set.
        if (!canLoad) {
            shimmerContainer.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.apply(this);
        setTheme(R.style.AppThemeDark);
        setContentView(R.layout.activity_item_show);

        ((TextView) findViewById(R.id.notif_add_text)).setText("کالکشن ها");
        ImageView backImg = findViewById(R.id.des_back_iv);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }

        return super.onOptionsItemSelected(item);
    }
}
