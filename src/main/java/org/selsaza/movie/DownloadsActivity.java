/*
 * Shows the downloads saved in Hawk storage in a one-column list, in reverse of their stored
 * order, and pull-to-refresh rebuilds it. The views, the list and the adapter are all static
 * fields, so onCreate must assign swipeLayout, emptyLayout and recyclerView before loadDownloads
 * runs.
 */
package org.selsaza.movie;

import app.adapters.DownloadAdapter;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.selsaza.movie.models.EpiModel;

public class DownloadsActivity extends AppCompatActivity {
    /**
     * لایه‌ای که در صورت خالی بودن لیست، یک پیام و تصویر خطا نمایش می‌دهد.
     */
    static RelativeLayout emptyLayout;
    /**
     * آداپتور مسئول تبدیل لیست دانلودها به آیتم‌های UI در RecyclerView.
     */
    static DownloadAdapter adapter;
    /**
     * لیست دانلودهای نمایش داده شده در اکتیویتی.
     */
    static List downloads = new ArrayList();
    /**
     * SwipeRefreshLayout برای قابلیت رفرش کردن لیست با کشیدن صفحه به پایین.
     */
    static SwipeRefreshLayout swipeLayout;
    /**
     * RecyclerView برای نمایش لیست دانلودها.
     */
    static RecyclerView recyclerView;
    /**
     * چیدمان تک‌ستونی برای نمایش دانلودها.
     */
    static GridLayoutManager layoutManager;

    /**
     * Rebuilds the list from scratch: it shows the list, copies the stored entries in reverse, and
     * then brings back the empty layout if nothing was stored.
     */
    public static void loadDownloads() {
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        downloads.clear();
        recyclerView.removeAllViews();

        // A null result is treated as an empty list, so the loop runs zero times and the empty
        // layout is shown.
        List tempList = Hawk.get("my_downloads_temp");
        if (tempList == null)
            tempList = new ArrayList();
        // دانلودهای ذخیره‌شده به ترتیب معکوس به لیست اضافه می‌شوند
        for (int i = tempList.size() - 1; i > -1; i--) {
            // Each stored entry is cast to EpiModel; for example, stored [a, b, c] gives downloads
            // [c, b, a].
            downloads.add((EpiModel) tempList.get(i));
        }

        // tempList and downloads have the same size here, so this check means the shown list is
        // empty.
        if (tempList.size() == 0){
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        // A new layout manager and adapter are built on each call from the recycler's context, so
        // a refresh replaces them instead of reusing the old ones.
        layoutManager = new GridLayoutManager(recyclerView.getContext(), 1, RecyclerView.VERTICAL, false);
        adapter = new DownloadAdapter(recyclerView.getContext(), downloads);

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // Stops the spinner that a pull-to-refresh starts.
        swipeLayout.setRefreshing(false);
    }

    /**
     * بارگذاری مجدد لیست دانلودها هنگام رفرش.
     */
    private static void reload() {
        loadDownloads();
    }

    /**
     * انیمیشن خروج از صفحه، هنگامی که کاربر دکمه بازگشت را می‌زند.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies when the views are created.
        setTheme(R.style.AppThemeDark);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_downloads);
        Toolbar toolbar = findViewById(R.id.appBar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setBackgroundColor(getResources().getColor(R.color.black_window_light));
        // Forces right-to-left layout through the Persian locale.
        Configuration config = getResources().getConfiguration();
        config.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("دانلود ها");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        swipeLayout = findViewById(R.id.swipe_layout);
        emptyLayout = findViewById(R.id.coordinator_lyt);
        // The shimmer is hidden at once because the list comes from local storage.
        LinearLayout shimmerContainer = findViewById(R.id.shimmer_lay);
        shimmerContainer.setVisibility(View.GONE);
        recyclerView = findViewById(R.id.recyclerView);
        swipeLayout.setOnRefreshListener(() -> reload());

        // This first load runs only after all three static views are assigned.
        loadDownloads();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The Up arrow closes the screen with the same slide animation as the back button.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
