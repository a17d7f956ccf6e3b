/*
 * Holds one star: id, name and image url as strings with getters. Cast extends it without adding
 * anything, so cast entries are read with these same keys.
 */
package org.selsaza.movie.models.home_content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A star of the home screen and the star list.
 */
public class PopularStars {
    @SerializedName("star_id")
    @Expose
    private String starId;
    @SerializedName("star_name")
    @Expose
    private String starName;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    public String getStarId() {
        return starId;
    }

    public String getStarName() {
        return starName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
