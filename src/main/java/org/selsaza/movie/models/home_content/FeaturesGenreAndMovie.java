/*
 * Holds one featured genre from the home answer together with its titles. The genre fields are
 * strings, and the titles are read into Video objects from the same package.
 */
package org.selsaza.movie.models.home_content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A featured genre of the home screen with its titles.
 */
public class FeaturesGenreAndMovie {
    @SerializedName("genre_id")
    @Expose
    private String genreId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * This is a separate image_url field, not inherited from AllGenre, because this class extends
     * nothing.
     */
    @SerializedName("image_url")
    @Expose
    private String image_url;
    /**
     * The list is null when the "videos" key is absent, and empty when the key holds an empty
     * array, so a caller must check for both before iterating.
     */
    @SerializedName("videos")
    @Expose
    private List<Video> videos;

    public String getGenreId() {
        return genreId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getimage_url() {
        return image_url;
    }

    public List<Video> getVideos() {
        return videos;
    }
}
