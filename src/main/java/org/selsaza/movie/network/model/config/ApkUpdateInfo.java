/*
 * Gson model of the apk_version_info part of Configuration: version details as strings plus a skip
 * flag.
 */
package org.selsaza.movie.network.model.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The newest version of the app the server offers.
 */
public class ApkUpdateInfo {
    /**
     * The version code is kept as a string, so a numeric comparison needs parsing first, and that
     * parse must cope with null or non-digit values.
     */
    @SerializedName("version_code")
    @Expose
    private String versionCode;
    @SerializedName("version_name")
    @Expose
    private String versionName;
    @SerializedName("whats_new")
    @Expose
    private String whatsNew;
    @SerializedName("apk_url")
    @Expose
    private String apkUrl;
    /**
     * This is a primitive boolean, so a missing key reads as false, meaning the update cannot be
     * skipped.
     */
    @SerializedName("is_skipable")
    @Expose
    private boolean skipable;

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getWhatsNew() {
        return whatsNew;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public boolean isSkipable() {
        return skipable;
    }
}
