package org.selsaza.movie.network;

import static org.junit.Assert.*;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.selsaza.movie.TestBackend;
import org.selsaza.movie.backend.BackendServer;
import org.selsaza.movie.models.home_content.Video;
import org.selsaza.movie.network.apis.MovieApi;
import org.selsaza.movie.network.apis.SearchApi;
import org.selsaza.movie.network.model.Channel;
import org.selsaza.movie.network.model.CommonModel;
import org.selsaza.movie.network.model.SearchModel;
import org.selsaza.movie.utils.MyAppClass;
import org.selsaza.movie.utils.PreferenceStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {
    private static final String KEY = "YOUR_API_KEY";
    private BackendServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void retrofitUsesTheStoredServer() {
        PreferenceStore prefs = new PreferenceStore(MyAppClass.getAppContext());
        prefs.putString("SERVER_URL", "http://127.0.0.1:8001/");
        assertEquals("http://127.0.0.1:8001/rest-api/v130/", RetrofitClient.getRetrofitInstance().baseUrl().toString());
        prefs.putString("SERVER_URL", "http://127.0.0.1:8002/");
        assertEquals("http://127.0.0.1:8002/rest-api/v130/", RetrofitClient.getRetrofitInstance().baseUrl().toString());
    }

    @Test
    public void moviesComeInPagesNewestFirst() {
        server = TestBackend.start();
        JsonArray titles = server.data.getAsJsonArray("titles");
        for (int id = 11; id <= 30; id++) {
            JsonObject copy = titles.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("videos_id", String.valueOf(id));
            titles.add(copy);
        }
        MovieApi api = RetrofitClient.getRetrofitInstance().create(MovieApi.class);
        List<String> first = ids(answer(api.getMovies(KEY, 1)), Video::getVideosId);
        assertEquals(20, first.size());
        assertEquals(Arrays.asList("30", "11"), Arrays.asList(first.get(0), first.get(19)));
        // the series (7 to 10) are no movies
        assertEquals(Arrays.asList("6", "5", "4", "3", "2", "1"), ids(answer(api.getMovies(KEY, 2)), Video::getVideosId));
        assertTrue(answer(api.getMovies(KEY, 3)).isEmpty());
    }

    @Test
    public void searchAppliesItsFilters() {
        server = TestBackend.start();
        SearchApi api = RetrofitClient.getRetrofitInstance().create(SearchApi.class);
        SearchModel anime = answer(api.getSearchData(KEY, "", 1, "all", 2030, 1900, 0, 110, 0, 10, 1));
        assertEquals(Arrays.asList("9", "5"), ids(anime.getMovie(), CommonModel::getVideosId));
        assertEquals("1", anime.getMovie().get(0).getIsTvseries());
        SearchModel twoSeasons = answer(api.getSearchData(KEY, "", 1, "tvseries", 2030, 2021, 0, 0, 0, 10, 2));
        assertEquals(Arrays.asList("10"), ids(twoSeasons.getMovie(), CommonModel::getVideosId));
        SearchModel news = answer(api.getSearchData(KEY, "خبر", 1, "all", 2030, 1900, 0, 0, 0, 10, 1));
        assertTrue(news.getMovie().isEmpty());
        assertEquals(Arrays.asList("خبر یک", "خبر جهان"), ids(news.getTvChannels(), Channel::getTvName));
    }

    /** Enqueues the call and returns the body once its callback has run on the main looper. */
    private static <T> T answer(Call<T> call) {
        AtomicReference<Response<T>> response = new AtomicReference<>();
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> answer) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                response.set(answer);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                throw new AssertionError(t);
            }
        });
        TestBackend.await(() -> response.get() != null);
        assertEquals(200, response.get().code());
        return response.get().body();
    }

    private static <T> List<String> ids(List<T> items, Function<T, String> id) {
        List<String> ids = new ArrayList<>();
        items.forEach(item -> ids.add(id.apply(item)));
        return ids;
    }
}
