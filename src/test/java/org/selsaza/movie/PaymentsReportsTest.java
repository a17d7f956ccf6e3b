/*
 * With user 1 logged in before each test, checks the payments and reports screens against the
 * BackendServer. The payments test adds copies so the list needs two pages, and has the server
 * refuse the first scroll before accepting the next. The reports tests check how replied and
 * pending reports are shown, and that a revoked key ends in the empty view. text reads a TextView
 * from a laid-out child row.
 */
package org.selsaza.movie;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.selsaza.movie.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PaymentsReportsTest {
    private BackendServer server;

    @Before
    public void startServer() {
        server = TestBackend.start();
        TestBackend.logIn("1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * getChildAt indexes the visible children, not adapter positions, so the row must already be
     * on screen.
     */
    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void paymentsComeInPagesAsTheListIsScrolled() {
        JsonArray payments = server.data.getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("payments");
        // Twenty-four copies, ZP-1 to ZP-24, join the existing payments; the screen shows 20 at
        // first and 25 after the second page.
        for (int i = 1; i <= 24; i++) {
            JsonObject payment = payments.get(0).getAsJsonObject().deepCopy();
            payment.addProperty("payment_id", "ZP-" + i);
            payments.add(payment);
        }
        PaymentsActivity activity = Robolectric.buildActivity(PaymentsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestBackend.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(20, list.getAdapter().getItemCount());
        // The first row's message carries the paid amount, 45000.
        assertEquals("مبلغ پرداخت شده: 45000", text(list, 0, R.id.message));

        String key = server.data.get("api_key").getAsString();
        server.data.addProperty("api_key", "revoked"); // the server turns the first scroll away
        TestBackend.swipeUp(list);
        // Once the footer progress bar hides, the refused request is over. The key is then
        // restored, and a second scroll must fetch the page that was refused.
        TestBackend.await(() -> activity.findViewById(R.id.item_progress_bar).getVisibility() == View.GONE);
        server.data.addProperty("api_key", key);
        TestBackend.swipeUp(list);
        TestBackend.await(() -> list.getAdapter().getItemCount() > 20);
        assertEquals(25, list.getAdapter().getItemCount());
    }

    @Test
    public void reportsShowTheirReplies() {
        ReportsActivity activity = Robolectric.buildActivity(ReportsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        TestBackend.await(() -> list.getChildCount() == 2);
        assertEquals(2, list.getChildCount());
        assertEquals("پاسخ پشتیبانی : مشکل برطرف شد", text(list, 0, R.id.admin_reply));
        // A replied report shows its reply text and the status2 marker.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.status2).getVisibility());
        // no reply yet: pending
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.admin_reply).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.status).getVisibility());
        assertEquals("متن درخواست : زیرنویس با تصویر هماهنگ نیست", text(list, 1, R.id.message));
    }

    @Test
    public void reportsTheServerTurnsAwayStopLoading() {
        // With the key revoked from the first request, the screen must land on its empty view with
        // the shimmer hidden.
        server.data.addProperty("api_key", "revoked");
        ReportsActivity activity = Robolectric.buildActivity(ReportsActivity.class).setup().get();
        TestBackend.await(() -> activity.findViewById(R.id.coordinator_lyt).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.shimmer_view_container).getVisibility());
    }
}
