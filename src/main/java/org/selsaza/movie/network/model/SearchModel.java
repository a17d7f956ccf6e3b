package org.selsaza.movie.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of search results: titles, and the live TV channels that match.
 */
public class SearchModel {
    /**
     * Either list is null when its key is missing. An empty JSON array gives an empty list.
     */
    @SerializedName("movie")
    @Expose
    private List<CommonModel> movie;
    @SerializedName("tv_channels")
    @Expose
    private List<Channel> tvChannels;

    public List<CommonModel> getMovie() {
        return movie;
    }

    public List<Channel> getTvChannels() {
        return tvChannels;
    }
}
