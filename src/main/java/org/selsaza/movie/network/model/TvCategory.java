package org.selsaza.movie.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A live TV category as the configuration lists it.
 */
public class TvCategory {
    /**
     * Only the category name, with no id, unlike LiveTvCategory.
     */
    @SerializedName("live_tv_category")
    @Expose
    private String liveTvCategory;

    public String getLiveTvCategory() {
        return liveTvCategory;
    }
}
