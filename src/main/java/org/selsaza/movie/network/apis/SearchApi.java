/*
 * One GET search endpoint whose reply splits matches into titles and live channels.
 */
package org.selsaza.movie.network.apis;

import org.selsaza.movie.network.model.SearchModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchApi {

    /**
     * Every int filter is a primitive, so each is always sent, even when 0. Only q and type can be
     * dropped from the query, by passing null.
     */
    @GET("getSearchData")
    Call<SearchModel> getSearchData(@Query("API-KEY") String apiKey, @Query("q") String query, @Query("page") int page,
                                    @Query("type") String type, @Query("year_max") int yearMax, @Query("year_min") int yearMin,
                                    @Query("tv_category_id") int tvCategoryId, @Query("genre_id") int genreId,
                                    @Query("country_id") int countryId, @Query("season_max") int seasonMax,
                                    @Query("season_min") int seasonMin);
}
