package org.selsaza.movie.utils;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Gson model for one stored entry; "a" holds the key and "b" the timestamp.
 */
public class VideoEntry {
    // JSON keys match the format already stored in preferences
    @SerializedName("a")
    private String key;
    @SerializedName("b")
    private Date timestamp;

    // Getters and setters
    public Date getTimestamp() {
        return timestamp;
    }

    public String getKey() {
        return key;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
