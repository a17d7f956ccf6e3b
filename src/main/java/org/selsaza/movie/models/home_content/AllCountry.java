/*
 * Adds an image url to the id and name inherited from Country. Gson fills the inherited fields as
 * well, and CountryFragment copies all three into list items.
 */
package org.selsaza.movie.models.home_content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.selsaza.movie.models.single_details.Country;

/**
 * A country of the home screen.
 */
public class AllCountry extends Country {
    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
