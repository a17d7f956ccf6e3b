/*
 * Declares the four login requests as form POSTs, with the key in the query string. Each answers
 * with a User.
 */
package org.selsaza.movie.network.apis;

import org.selsaza.movie.network.model.User;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginApi {

    /**
     * This is the e-mail login. It sends the password and the device details together as form
     * fields.
     */
    @FormUrlEncoded
    @POST("postLoginStatus")
    Call<User> postLoginStatus(@Query("API-KEY") String apiKey, @Field("email") String email, @Field("password") String password,
                               @Field("device_id") String deviceId, @Field("app_type") String appType,
                               @Field("device_type") String deviceType, @Field("device_model") String deviceModel);

    /**
     * This is the same request as postLoginStatus with a phone field in place of email.
     */
    @FormUrlEncoded
    @POST("postLoginStatus_phone")
    Call<User> postLoginStatus_phone(@Query("API-KEY") String apiKey, @Field("phone") String phone, @Field("password") String password,
                                     @Field("device_id") String deviceId, @Field("app_type") String appType,
                                     @Field("device_type") String deviceType, @Field("device_model") String deviceModel);

    /**
     * This is the check variant. It sends the e-mail, the password and the device id, without the
     * app or device type and model.
     */
    @FormUrlEncoded
    @POST("postLoginCheck")
    Call<User> postLoginCheck(@Query("API-KEY") String apiKey, @Field("email") String email, @Field("password") String password,
                              @Field("device_id") String deviceId);

    /**
     * The number check sends only a phone and a device id, with no password.
     */
    @FormUrlEncoded
    @POST("postLoginCheckNumber")
    Call<User> postLoginCheckNumber(@Query("API-KEY") String apiKey, @Field("phone") String phone, @Field("device_id") String deviceId);
}
