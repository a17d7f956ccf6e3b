package org.selsaza.movie.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to an action: "status" ("success" or "error") and a "message"; the invite
 * code look-up also gives the number of users invited.
 */
public class RatingModel {
    /**
     * "success" or "error", compared as strings.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * A count kept as a string. It is null whenever the answer has no such key, so parse only
     * after checking.
     */
    @SerializedName("user_rates_count")
    @Expose
    private String user_rates_count;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getuser_rates_count() {
        return user_rates_count;
    }
}
