/*
 * Gson model of one title match in SearchModel's movie list; all four values stay strings as
 * received, and an absent key reads back as null.
 */
package org.selsaza.movie.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A title found by the search. "is_tvseries" is "1" for a series.
 */
public class CommonModel {
    @SerializedName("videos_id")
    @Expose
    private String videosId;
    /**
     * This is a string, not a boolean, so test it with "1".equals(...) so that a null value counts
     * as not a series.
     */
    @SerializedName("is_tvseries")
    @Expose
    private String isTvseries;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("thumbnail_url")
    @Expose
    private String thumbnailUrl;

    public String getVideosId() {
        return videosId;
    }

    public String getIsTvseries() {
        return isTvseries;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
