package org.selsaza.movie.network;

import android.os.Handler;
import android.os.Looper;

import org.selsaza.movie.utils.MyAppClass;
import org.selsaza.movie.utils.PreferenceStore;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit on the server the start screen stored ("SERVER_URL") plus the API path its probe uses.
 * Answers are read with Gson and callbacks run on the main looper. A new instance is built when
 * the stored server changes.
 */
public class RetrofitClient {
    private static Retrofit retrofit;

    /**
     * The stored server is read on every call, so calls made after the server changes go to the
     * new one. Retrofit objects and Call instances already created keep the old base.
     */
    public static Retrofit getRetrofitInstance() {
        // The suffix is joined straight onto the stored value, so that value needs its own
        // trailing "/" or the path runs into the host part.
        String baseUrl = new PreferenceStore(MyAppClass.getAppContext()).getString("SERVER_URL") + "rest-api/v130/";
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
