/*
 * Gson model of the whole configuration reply, nesting AppConfig, PaymentConfig and ApkUpdateInfo
 * objects and three filter lists, each mapped from the JSON key in its SerializedName. The getters
 * hand back the parsed objects themselves.
 */
package org.selsaza.movie.network.model.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.selsaza.movie.models.single_details.Country;
import org.selsaza.movie.models.single_details.Genre;
import org.selsaza.movie.network.model.TvCategory;

/**
 * The app's configuration from the server: settings, payment settings, the newest version, and
 * the genres, countries and live TV categories the search filters offer.
 */
public class Configuration {
    /**
     * Any nested object whose key is missing stays null, so chaining a getter onto getAppConfig()
     * or getPaymentConfig() without a check throws NullPointerException.
     */
    @SerializedName("app_config")
    @Expose
    private AppConfig appConfig;
    @SerializedName("payment_config")
    @Expose
    private PaymentConfig paymentConfig;
    @SerializedName("apk_version_info")
    @Expose
    private ApkUpdateInfo apkUpdateInfo;
    @SerializedName("genre")
    @Expose
    private List<Genre> genre;
    @SerializedName("country")
    @Expose
    private List<Country> country;
    /**
     * Each element is a TvCategory, whose only parsed field is the category name, with no id. The
     * genre and country lists also become null, not empty, when absent.
     */
    @SerializedName("tv_category")
    @Expose
    private List<TvCategory> tvCategory;

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public PaymentConfig getPaymentConfig() {
        return paymentConfig;
    }

    public ApkUpdateInfo getApkUpdateInfo() {
        return apkUpdateInfo;
    }

    public List<Genre> getGenre() {
        return genre;
    }

    public List<Country> getCountry() {
        return country;
    }

    public List<TvCategory> getTvCategory() {
        return tvCategory;
    }
}
