/*
 * GET endpoints for a user's account reports, each keyed by user_id and device_id together with
 * the API key. Every reply is a JSON array parsed into a list of its model.
 */
package org.selsaza.movie.network.apis;

import java.util.List;

import org.selsaza.movie.models.GetActiveDeviceModel;
import org.selsaza.movie.models.GetReportsModel;
import org.selsaza.movie.models.GetpaymentsModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ReportsApi {

    @GET("gettuseractivedevice")
    Call<List<GetActiveDeviceModel>> gettuseractivedevice(@Query("API-KEY") String apiKey, @Query("user_id") String userId,
                                                          @Query("device_id") String deviceId);

    /**
     * Only the payments list is paged, and page comes between the user and device ids, so
     * arguments must follow that order.
     */
    @GET("gettuserpayments")
    Call<List<GetpaymentsModel>> gettuserpayments(@Query("API-KEY") String apiKey, @Query("user_id") String userId,
                                                  @Query("page") int page, @Query("device_id") String deviceId);

    @GET("gettuserreport")
    Call<List<GetReportsModel>> gettuserreport(@Query("API-KEY") String apiKey, @Query("user_id") String userId,
                                               @Query("device_id") String deviceId);
}
