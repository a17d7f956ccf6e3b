package org.selsaza.movie.models.single_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A genre, as the configuration and a title's details give it.
 */
public class Genre {
    /**
     * AllGenre extends this and adds description and image_url on the same genre_id and name keys.
     */
    @SerializedName("genre_id")
    @Expose
    private String genreId;
    @SerializedName("name")
    @Expose
    private String name;

    public String getGenreId() {
        return genreId;
    }

    public String getName() {
        return name;
    }
}
