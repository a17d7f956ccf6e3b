/*
 * Subscription endpoints: two status checks that share the ActiveStatusNew reply shape, a history
 * lookup, and a form-encoded cancellation answered with a RatingModel.
 */
package org.selsaza.movie.network.apis;

import org.selsaza.movie.network.model.ActiveStatusNew;
import org.selsaza.movie.network.model.RatingModel;
import org.selsaza.movie.network.model.SubscriptionHistory;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SubscriptionApi {

    /**
     * This differs from getActiveStatus only in also sending the version name and device id as
     * query parameters.
     */
    @GET("getActiveStatusappNew")
    Call<ActiveStatusNew> getActiveStatusappNew(@Query("API-KEY") String apiKey, @Query("user_id") String userId,
                                                @Query("version_name") String versionName, @Query("device_id") String deviceId);

    @GET("getActiveStatus")
    Call<ActiveStatusNew> getActiveStatus(@Query("API-KEY") String apiKey, @Query("user_id") String userId);

    @GET("getSubscriptionHistory")
    Call<SubscriptionHistory> getSubscriptionHistory(@Query("API-KEY") String apiKey, @Query("user_id") String userId);

    /**
     * The user and subscription ids go in the form body, not the query string as in the other
     * methods here. Only the API key stays in the query.
     */
    @FormUrlEncoded
    @POST("cancelSubscription")
    Call<RatingModel> cancelSubscription(@Query("API-KEY") String apiKey, @Field("user_id") String userId,
                                         @Field("subscription_id") String subscriptionId);
}
