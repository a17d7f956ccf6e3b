/*
 * Declares the live-TV category and channel requests. Channels are requested one page at a time
 * for a category id.
 */
package org.selsaza.movie.network.apis;

import java.util.List;

import org.selsaza.movie.network.model.Channel;
import org.selsaza.movie.network.model.LiveTvCategory;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LiveTvApi {

    @GET("getLiveTvCategories")
    Call<List<LiveTvCategory>> getLiveTvCategories(@Query("API-KEY") String apiKey);

    @GET("getTvChannelByCategory")
    Call<List<Channel>> getTvChannelByCategory(@Query("API-KEY") String apiKey, @Query("id") String id, @Query("page") int page);
}
