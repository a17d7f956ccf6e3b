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
    @SerializedName("is_tvseries")
    @Expose
    private String isTvseries;

    public String getVideosId() {
        return videosId;
    }

    public String getIsTvseries() {
        return isTvseries;
    }
}
