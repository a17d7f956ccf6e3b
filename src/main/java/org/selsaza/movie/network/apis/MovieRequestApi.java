/*
 * Posts a title request as a form-encoded body of name, email, title and message, with the API key
 * in the query string, and reads the reply as a RatingModel.
 */
package org.selsaza.movie.network.apis;

import org.selsaza.movie.network.model.RatingModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MovieRequestApi {

    @FormUrlEncoded
    @POST("submitRequest")
    Call<RatingModel> submitRequest(@Query("API-KEY") String apiKey, @Field("name") String name, @Field("email") String email,
                                    @Field("movie_name") String movieName, @Field("message") String message);
}
