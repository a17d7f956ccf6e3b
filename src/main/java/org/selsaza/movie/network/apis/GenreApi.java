/*
 * Declares the two list requests behind the genre and country screens. Each sends only the API
 * key, and each answers with a list.
 */
package org.selsaza.movie.network.apis;

import java.util.List;

import org.selsaza.movie.models.home_content.AllCountry;
import org.selsaza.movie.models.home_content.AllGenre;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GenreApi {

    @GET("getGenre")
    Call<List<AllGenre>> getGenre(@Query("API-KEY") String apiKey);

    @GET("getAllCountry")
    Call<List<AllCountry>> getAllCountry(@Query("API-KEY") String apiKey);
}
