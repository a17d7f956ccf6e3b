/*
 * Declares the title-details, comment and reply requests. Each is a GET relative to
 * RetrofitClient's base path, with every argument passed as a query parameter.
 */
package org.selsaza.movie.network.apis;

import java.util.List;

import org.selsaza.movie.models.GetCommentsModel;
import org.selsaza.movie.models.single_details.SingleDetails;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DetailsApi {

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null userId sends no user_id
     * at all.
     */
    @GET("getSingleDetails")
    Call<SingleDetails> getSingleDetails(@Query("API-KEY") String apiKey, @Query("type") String type, @Query("id") String id,
                                         @Query("user_id") String userId);

    @GET("getAllComments")
    Call<List<GetCommentsModel>> getAllComments(@Query("API-KEY") String apiKey, @Query("videos_id") String videosId);

    /**
     * Replies are fetched by both the title id and the parent comment id, and they come back as
     * the same comment model.
     */
    @GET("getAllReplys")
    Call<List<GetCommentsModel>> getAllReplys(@Query("API-KEY") String apiKey, @Query("videos_id") String videosId,
                                              @Query("comments_id") String commentsId);
}
