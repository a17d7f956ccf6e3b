package org.selsaza.movie.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's subscription state. "expire_time" is the expiry in Unix seconds ("0000000000"
 * when there is none); "expire_date" is dd-MM-yyyy; "user_valid_id" names the user the device
 * belongs to when that is another one.
 */
public class ActiveStatusNew {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("package_title")
    @Expose
    private String packageTitle;
    /**
     * In dd-MM-yyyy, string order is not date order. Parse the value before comparing.
     */
    @SerializedName("expire_date")
    @Expose
    private String expireDate;
    /**
     * Kept as a string. Check for "0000000000" (no expiry) before parsing. Multiply by 1000 for a
     * Java millisecond time, e.g. "1700000000" gives 1700000000000L.
     */
    @SerializedName("expire_time")
    @Expose
    private String expire_Time;
    @SerializedName("user_valid_id")
    @Expose
    private String user_valid_id;

    public String getStatus() {
        return status;
    }

    public String getPackageTitle() {
        return packageTitle;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getexpire_Time() {
        return expire_Time;
    }

    public String getuser_valid_id() {
        return user_valid_id;
    }
}
