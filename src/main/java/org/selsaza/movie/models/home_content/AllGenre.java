package org.selsaza.movie.models.home_content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.selsaza.movie.models.single_details.Genre;

/**
 * A genre or category of the home screen and the genre list.
 */
public class AllGenre extends Genre {
    /**
     * Gson also fills genre_id and name, inherited from Genre; all_genre and all_category both
     * parse into this type.
     */
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
