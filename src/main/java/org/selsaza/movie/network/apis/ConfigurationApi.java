/*
 * Declares the configuration request. The key goes in the API-KEY query parameter, and Gson reads
 * the answer into Configuration.
 */
package org.selsaza.movie.network.apis;

import org.selsaza.movie.network.model.config.Configuration;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ConfigurationApi {

    @GET("getConfigurationData")
    Call<Configuration> getConfigurationData(@Query("API-KEY") String apiKey);
}
