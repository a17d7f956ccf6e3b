/*
 * Two paged GET lists sent with the API key: getTrailer parses into Slide items and getBlog into
 * Blog items.
 */
package org.selsaza.movie.network.apis;

import java.util.List;

import org.selsaza.movie.models.home_content.Blog;
import org.selsaza.movie.models.home_content.Slide;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TvSeriesApi {

    @GET("getTrailer")
    Call<List<Slide>> getTrailer(@Query("API-KEY") String apiKey, @Query("page") int page);

    @GET("getBlog")
    Call<List<Blog>> getBlog(@Query("API-KEY") String apiKey, @Query("page") int page);
}
