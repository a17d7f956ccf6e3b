/*
 * Declares the home-content request and two form POSTs. The POSTs send user and device ids and get
 * a RatingModel back.
 */
package org.selsaza.movie.network.apis;

import org.selsaza.movie.models.home_content.HomeContent;
import org.selsaza.movie.network.model.RatingModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HomeContentApi {

    @GET("getHomeContent")
    Call<HomeContent> getHomeContent(@Query("API-KEY") String apiKey);

    @FormUrlEncoded
    @POST("setlog_ot_user")
    Call<RatingModel> setlog_ot_user(@Query("API-KEY") String apiKey, @Field("user_id") String userId, @Field("device_id") String deviceId);

    /**
     * This adds an id form field to the fields of setlog_ot_user.
     */
    @FormUrlEncoded
    @POST("setlog_ot_user_new")
    Call<RatingModel> setlog_ot_user_new(@Query("API-KEY") String apiKey, @Field("user_id") String userId,
                                         @Field("device_id") String deviceId, @Field("id") String id);
}
