/*
 * Gson model of a category that nests its channels, with Gson building the Channel list from the
 * "channels" array.
 */
package org.selsaza.movie.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A live TV category with its channels.
 */
public class LiveTvCategory {
    @SerializedName("live_tv_category_id")
    @Expose
    private String liveTvCategoryId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("channels")
    @Expose
    private List<Channel> channels;

    public String getLiveTvCategoryId() {
        return liveTvCategoryId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * This returns the parsed list itself, or null when the key is absent, so check for null
     * before iterating.
     */
    public List<Channel> getChannels() {
        return channels;
    }
}
