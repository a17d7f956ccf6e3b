/*
 * Retrofit GET endpoints for paged lists of titles and of stars, each on a path relative to the
 * client's base URL, with the API key and page number sent as query parameters. No request is made
 * until the returned Call is executed or enqueued, and a Call runs only once, so each page needs a
 * fresh call.
 */
package org.selsaza.movie.network.apis;

import java.util.List;

import org.selsaza.movie.models.home_content.PopularStars;
import org.selsaza.movie.models.home_content.Video;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MovieApi {

    @GET("getMovies")
    Call<List<Video>> getMovies(@Query("API-KEY") String apiKey, @Query("page") int page);

    @GET("getTvSerieslast")
    Call<List<Video>> getTvSerieslast(@Query("API-KEY") String apiKey, @Query("page") int page);

    /**
     * This is the only list here with a fourth filter, type_load, and a null id or typeLoad is
     * left out of the query string.
     */
    @GET("getMovieByGenreId")
    Call<List<Video>> getMovieByGenreId(@Query("API-KEY") String apiKey, @Query("id") String id, @Query("page") int page,
                                        @Query("type_load") String typeLoad);

    @GET("getMovieByCountryId")
    Call<List<Video>> getMovieByCountryId(@Query("API-KEY") String apiKey, @Query("id") String id, @Query("page") int page);

    @GET("getMovieBycategoryId")
    Call<List<Video>> getMovieBycategoryId(@Query("API-KEY") String apiKey, @Query("id") String id, @Query("page") int page);

    @GET("getMovieBycollectionId")
    Call<List<Video>> getMovieBycollectionId(@Query("API-KEY") String apiKey, @Query("id") String id, @Query("page") int page);

    @GET("getcontent_by_age_groupId")
    Call<List<Video>> getcontent_by_age_groupId(@Query("API-KEY") String apiKey, @Query("id") String id, @Query("page") int page);

    @GET("getMovieByStarId")
    Call<List<Video>> getMovieByStarId(@Query("API-KEY") String apiKey, @Query("id") String id, @Query("page") int page);

    /**
     * This is paged like the title lists, but each element is parsed as PopularStars, not Video.
     */
    @GET("getAllStars")
    Call<List<PopularStars>> getAllStars(@Query("API-KEY") String apiKey, @Query("page") int page);
}
