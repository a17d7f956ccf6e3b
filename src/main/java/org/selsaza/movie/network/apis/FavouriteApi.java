/*
 * Declares the list and free-subscription requests. The GETs pass everything as query parameters.
 * The POSTs keep the key in the query and send the other values as form fields. All the
 * status-style answers are read into RatingModel.
 */
package org.selsaza.movie.network.apis;

import java.util.List;

import org.selsaza.movie.models.Collection;
import org.selsaza.movie.models.Movie;
import org.selsaza.movie.network.model.RatingModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FavouriteApi {

    /**
     * The page and type values go to the server as they are; paging is done on the server's side.
     */
    @GET("getFavoriteList")
    Call<List<Movie>> getFavoriteList(@Query("API-KEY") String apiKey, @Query("user_id") String userId, @Query("page") int page,
                                      @Query("type") String type);

    @GET("getfollowed_lits_dates")
    Call<List<Movie>> getfollowed_lits_dates(@Query("API-KEY") String apiKey, @Query("user_id") String userId);

    /**
     * This has the same parameters as getFavoriteList but returns Collection objects.
     */
    @GET("getcollectionList")
    Call<List<Collection>> getcollectionList(@Query("API-KEY") String apiKey, @Query("user_id") String userId, @Query("page") int page,
                                             @Query("type") String type);

    @GET("verifyinvitecode")
    Call<RatingModel> verifyinvitecode(@Query("API-KEY") String apiKey, @Query("user_id") String userId);

    @GET("checkuserinvited")
    Call<RatingModel> checkuserinvited(@Query("API-KEY") String apiKey, @Query("user_id") String userId);

    @GET("verifydevicefreesub")
    Call<RatingModel> verifydevicefreesub(@Query("API-KEY") String apiKey, @Query("device_id") String deviceId);

    @FormUrlEncoded
    @POST("verifyinvitebyuser")
    Call<RatingModel> verifyinvitebyuser(@Query("API-KEY") String apiKey, @Field("user_id") String userId,
                                         @Field("invite_code") String inviteCode, @Field("device_id") String deviceId);

    /**
     * This has the same layout as verifyinvitebyuser, with app_name in place of invite_code.
     */
    @FormUrlEncoded
    @POST("add_telegram_insta_free_sub")
    Call<RatingModel> add_telegram_insta_free_sub(@Query("API-KEY") String apiKey, @Field("user_id") String userId,
                                                  @Field("device_id") String deviceId, @Field("app_name") String appName);
}
