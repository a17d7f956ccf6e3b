package org.selsaza.movie;

import app.adapters.CastCrewAdapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.selsaza.movie.models.CastCrew;
import org.selsaza.movie.models.home_content.PopularStars;
import org.selsaza.movie.network.RetrofitClient;
import org.selsaza.movie.network.apis.MovieApi;
import org.selsaza.movie.utils.NetworkChecker;
import org.selsaza.movie.utils.ThemeHelper;

/**
 * یک اکتیویتی برای نمایش لیست تمامی ستاره‌ها با پشتیبانی از اسکرول بی‌نهایت (infinite scroll).
 * این کلاس با استفاده از RecyclerView و GridLayoutManager، لیست ستاره‌ها را به صورت شبکه‌ای نمایش می‌دهد.
 * قابلیت رفرش کردن لیست (SwipeRefreshLayout) و مدیریت حالت‌های بارگذاری (شیمر، خالی، خطا) را نیز در بر دارد.
 */
public class ActorsListActivity extends AppCompatActivity {
    /**
     * RecyclerView برای نمایش لیست ستاره‌ها.
     */
    RecyclerView recyclerView;
    /**
     * چیدمان شبکه‌ای برای نمایش ستاره‌ها (تعداد ستون بسته به جهت صفحه تغییر می‌کند).
     */
    GridLayoutManager layoutManager;
    /**
     * آداپتور مسئول تبدیل لیست داده‌های ستاره‌ها (CastCrew) به آیتم‌های UI در RecyclerView.
     */
    CastCrewAdapter adapter;
    /**
     * لیست کلی ستاره‌های بارگذاری شده.
     */
    List stars = new ArrayList();
    /**
     * این فلگ برای جلوگیری از درخواست‌های همزمان و چندباره در اسکرول بی‌نهایت استفاده می‌شود.
     */
    boolean loading = false;
    /**
     * نمایانگر شماره صفحه فعلی برای درخواست‌های واکشی شده از سرور.
     */
    int page = 1;
    /**
     * ProgressBar کوچکی که در پایین صفحه هنگام بارگذاری صفحات جدید نمایش داده می‌شود.
     */
    ProgressBar progressBar;
    /**
     * شناسه‌ای که از Intent خوانده می‌شود (فعلاً استفاده نشده).
     */
    String id = "";
    /**
     * نوعی که از Intent خوانده می‌شود و به متد بارگذاری داده می‌شود.
     */
    String type = "";
    /**
     * یک نوع بارگذاری (Load Type) که از IntentExtra دریافت می‌شود (فعلاً استفاده نشده).
     */
    String loadType;
    /**
     * لایه‌ای که در صورت خالی بودن لیست، یک پیام و تصویر خطا نمایش می‌دهد.
     */
    RelativeLayout emptyLayout;
    /**
     * لایه‌ای که به صورت افکت شیمر در حین بارگذاری اولیه نمایش داده می‌شود.
     */
    RelativeLayout shimmerContainer;
    /**
     * SwipeRefreshLayout برای قابلیت رفرش کردن لیست با کشیدن صفحه به پایین.
     */
    SwipeRefreshLayout swipeLayout;
    /**
     * پرچمی که مشخص می‌کند آیا به انتهای لیست رسیده‌ایم (در صورتی که سرور آیتم دیگری برنگرداند).
     */
    boolean endReached = false;
    /**
     * TextView برای نمایش پیام‌های مختلف در emptyLayout (مثلاً "به اینترنت متصل نیستید").
     */
    TextView emptyText;

    /**
     * بارگذاری فهرست ستاره‌ها از سرور.
     * وضعیت‌های مختلف UI مانند endReached، خالی بودن و پایان بارگذاری اولیه را نیز مدیریت می‌کند.
     *
     * @param page    صفحه مورد نظر برای واکشی داده‌ها.
     * @param listType نوع لیست (در درخواست استفاده نمی‌شود).
     */
    private void loadStars(int page, String listType) {
        // The client comes from a shared factory on every call, so each page request builds its
        // own API proxy.
        MovieApi api = RetrofitClient.getRetrofitInstance().create(MovieApi.class);
        // The page number passed here is the one the caller already advanced, so page 2 is
        // requested only after the scroll listener increments it.
        Call call = api.getAllStars("YOUR_API_KEY", page);
        call.enqueue(new Callback() {
            /**
             * پس از دریافت پاسخ از سرور.
             * اگر کد پاسخ 200 باشد:
             *   - loading غیرفعال، پروگرس بار مخفی و SwipeRefreshLayout متوقف می‌شود.
             *   - اگر فهرست دریافتی خالی باشد endReached فعال می‌شود و در صفحه اول emptyLayout نشان داده می‌شود.
             *   - برای هر مورد یک CastCrew ساخته و به لیست ستاره‌ها اضافه می‌شود.
             *   - در صفحه اول، RecyclerView نمایش داده شده و Layout animation آن شروع می‌شود.
             * در غیر این صورت:
             *   - loading، progressBar و swipeLayout مانند حالت موفق تنظیم می‌شوند.
             *   - در صفحه اول emptyLayout نشان داده می‌شود.
             * در پایان swipeLayout نمایش داده می‌شود و اگر shimmerContainer دیده می‌شود، با fade-out مخفی می‌شود.
             */
            @Override
            public void onResponse(Call call, Response response) {
                // A page asked for before a refresh is stale.
                if (page != ActorsListActivity.this.page) return;
                // Only status 200 counts as success; any other status falls to the else branch and
                // leaves the collected list unchanged.
                if (response.code() == 200) { // 200 == OK
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    swipeLayout.setRefreshing(false);
                    // An empty page marks the end, which stops the scroll listener from requesting
                    // further pages until reload resets the flag.
                    if (((List) response.body()).size() == 0)
                        endReached = true;

                    // The empty layout appears only when the very first page is empty; an empty
                    // later page keeps the items already shown.
                    if (((List) response.body()).size() == 0 && ActorsListActivity.this.page == 1)
                        emptyLayout.setVisibility(View.VISIBLE);
                    else
                        emptyLayout.setVisibility(View.GONE);

                    // Each server entry is copied field by field into a CastCrew so the adapter
                    // works with one model type across screens.
                    for (int i = 0; i < ((List) response.body()).size(); i++) {
                        PopularStars star = (PopularStars) ((List) response.body()).get(i);
                        CastCrew item = new CastCrew();
                        item.setId(star.getStarId());
                        item.setName(star.getStarName());
                        item.setImageUrl(star.getImageUrl());
                        stars.add(item);
                    }
                    // The adapter shares the stars list, so it must be told after the loop, not
                    // per item, that the data changed.
                    adapter.notifyDataSetChanged();
                    // Only the first page reveals the list and runs the entry animation; later
                    // pages append without replaying it.
                    if (ActorsListActivity.this.page == 1) {
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.startLayoutAnimation();
                    }
                } else {
                    loading = false;
                    progressBar.setVisibility(View.GONE);
                    swipeLayout.setRefreshing(false);
                    if (ActorsListActivity.this.page == 1)
                        emptyLayout.setVisibility(View.VISIBLE);
                    else
                        ActorsListActivity.this.page--;
                }
                // This runs for both success and non-200 responses, so the swipe layout becomes
                // visible even when the first load fails.
                swipeLayout.setVisibility(View.VISIBLE);
                // The fade runs only once, because after the animation ends the shimmer is GONE
                // and this check fails on later pages.
                if (shimmerContainer.getVisibility() == View.VISIBLE) {
                    shimmerContainer.animate()
                            .alpha(0f)
                            .setDuration(600)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    // Alpha 0 alone would leave the shimmer taking touches and
                                    // layout space, so it is removed once the 600 ms fade
                                    // finishes.
                                    shimmerContainer.setVisibility(View.GONE);
                                }
                            });
                }
            }

            /**
             * در صورت بروز خطا در ارتباط با سرور.
             * - فلگ loading به false باز می‌گردد.
             * - پروگرس پایین و SwipeRefresh متوقف می‌شوند.
             * - در صفحه اول emptyLayout نمایش داده می‌شود.
             */
            @Override
            public void onFailure(Call call, Throwable t) {
                if (page != ActorsListActivity.this.page) return;
                // Clearing loading here lets the next scroll to the bottom retry, and the page goes
                // back, so the retry asks for the failed page again.
                loading = false;
                progressBar.setVisibility(View.GONE);
                swipeLayout.setRefreshing(false);
                swipeLayout.setVisibility(View.VISIBLE);
                shimmerContainer.setVisibility(View.GONE);
                if (ActorsListActivity.this.page == 1)
                    emptyLayout.setVisibility(View.VISIBLE);
                else
                    ActorsListActivity.this.page--;
            }
        });

    }

    /**
     * بارگذاری مجدد کل لیست هنگام رفرش.
     * - page و endReached به حالت اولیه بازنشانی و لیست ستاره‌ها پاک می‌شود.
     * - اگر اینترنت در دسترس نباشد، پیام خطا در emptyLayout نمایش داده می‌شود و بارگذاری انجام نمی‌شود.
     */
    private void reload() {
        // The list is hidden before clearing so the user does not see it empty out while the first
        // page is fetched again.
        recyclerView.setVisibility(View.GONE);
        recyclerView.clearAnimation();
        emptyLayout.setVisibility(View.GONE);
        boolean canLoad = true;
        // endReached and page must be reset together; otherwise a refresh after the end was
        // reached would never page again.
        endReached = false;
        page = 1;
        stars.clear();
        // Removing child views and notifying the adapter after clearing keeps the RecyclerView
        // from binding stale positions.
        recyclerView.removeAllViews();
        adapter.notifyDataSetChanged();
        NetworkChecker checkNetwork = new NetworkChecker(this);
        // Without a connection the refresh spinner is stopped here, because no callback will
        // arrive to stop it.
        if (!checkNetwork.isConnected()) {
            emptyText.setText("به اینترنت متصل نیستید");
            canLoad = false;
            swipeLayout.setRefreshing(false);
            emptyLayout.setVisibility(View.VISIBLE);
        }
        if (canLoad) {
            loadStars(page, type);
        }
    }

    /**
     * انیمیشن خروج از صفحه، هنگامی که کاربر دکمه بازگشت را می‌زند.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * متد اصلی که هنگام ساخته شدن اکتیویتی فراخوانی می‌شود.
     * وظایف اصلی در این متد:
     * 1.  تنظیمات پایه مانند تم، جهت‌گیری RTL و لی‌آوت.
     * 2.  مقداردهی ویوها از طریق findViewById.
     * 3.  دریافت داده‌های ورودی (Id، نوع، عنوان و...) از Intent.
     * 4.  تنظیم تعداد ستون‌های GridLayoutManager بر اساس جهت صفحه.
     * 5.  تنظیم و اتصال Adapter به RecyclerView.
     * 6.  افزودن OnScrollListener برای قابلیت "اسکرول بی‌نهایت".
     * 7.  بررسی اتصال به اینترنت و فراخوانی اولین بارگذاری لیست.
     * 8.  تنظیم SwipeRefreshLayout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme and layout direction are set before super.onCreate so the inflated views pick up
        // the dark theme and RTL direction.
        ThemeHelper.apply(this);
        setTheme(R.style.AppThemeDark);
        Configuration config = getResources().getConfiguration();
        // Forcing the "fa" locale direction makes the whole screen lay out right to left whatever
        // the device language.
        config.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_show);
        ImageView backImg = findViewById(R.id.des_back_iv);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.black_window_light));
        setSupportActionBar(toolbar);
        // requireNonNull throws if the support action bar is missing, rather than failing later on
        // the second call.
        Objects.requireNonNull(getSupportActionBar()).setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        emptyLayout = findViewById(R.id.coordinator_lyt);
        progressBar = findViewById(R.id.item_progress_bar);
        shimmerContainer = findViewById(R.id.shimmer_view_container);
        swipeLayout = findViewById(R.id.swipe_layout);
        emptyText = findViewById(R.id.tv_noitem);

        recyclerView = findViewById(R.id.recyclerView);
        /*
        خواندن Id فراخوانی شده از صفحه قبل
         */
        id = getIntent().getStringExtra("id");
        /*
        خواندن Type فراخوانی شده از صفحه قبل
         */
        type = getIntent().getStringExtra("type");

        loadType = getIntent().getStringExtra("type_load");


        ((TextView) findViewById(R.id.notif_add_text)).setText(getIntent().getStringExtra("title"));
        /*
        در حالت افقی صفحه شش ستون و در حالت عمودی سه ستون نمایش داده می‌شود
         */
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape uses 6 columns and portrait 3, chosen once at creation; a rotation
            // recreates the activity and picks again.
            layoutManager = new GridLayoutManager(getApplicationContext(), 6, RecyclerView.VERTICAL, false);
        } else {
            layoutManager = new GridLayoutManager(getApplicationContext(), 3, RecyclerView.VERTICAL, false);
        }

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new CastCrewAdapter(this, stars, "list");
        recyclerView.setAdapter(adapter);


        // Loading is triggered on scroll state changes, so reaching the bottom loads a page only
        // after the user's scroll gesture changes state.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * با تغییر وضعیت اسکرول فراخوانی شده و بارگذاری صفحه بعد را مدیریت می‌کند.
             * - اگر لیست دیگر به پایین اسکرول نشود و loading و endReached هر دو false باشند،
             *   شماره صفحه افزایش یافته و `loadStars` برای صفحه جدید فراخوانی می‌شود.
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Direction 1 checks for more content downward; false means the user is at the
                // bottom of the grid.
                if (!recyclerView.canScrollVertically(1)) {
                    if (!loading && !endReached) {
                        page++;
                        // loading is set before the request so repeated state changes during the
                        // same fetch do not request the same page twice.
                        loading = true;
                        progressBar.setVisibility(View.VISIBLE);
                        loadStars(page, type);

                    }
                }
            }

        });
        /*
        بررسی اتصال به اینترنت
         */
        boolean canLoad = true;
        NetworkChecker checkNetwork = new NetworkChecker(this);
        // Without a connection the initial load is skipped entirely and only pull-to-refresh can
        // start it.
        if (!checkNetwork.isConnected()) {
            emptyText.setText("به اینترنت متصل نیستید");
            canLoad = false;
            emptyLayout.setVisibility(View.VISIBLE);
        }
        if (canLoad) {
            loadStars(page, type);

        }

        // Refresh is wired last, after the initial load has been started.
        swipeLayout.setOnRefreshListener(this::reload);

    }

    /**
     * مدیریت کلیک روی آیتم‌های منوی Options یا Action Bar.
     * @param item آیتم کلیک شده توسط کاربر.
     * @return اگر رویداد توسط این متد مدیریت شده باشد true و در غیر این صورت نتیجه کلاس والد.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
