/*
 * Gson fills every field from the JSON key named in its SerializedName; there are no setters, so a
 * Collection is only built by parsing.
 */
package org.selsaza.movie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A collection of titles.
 */
public class Collection {
    @SerializedName("collection_id")
    @Expose
    private String collection_id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("image_url")
    @Expose
    private String image_url;
    /**
     * The collection's titles as Movie objects; null when the JSON has no "videos" key.
     */
    @SerializedName("videos")
    @Expose
    private List<Movie> videos;

    public String getcollection_id() {
        return collection_id;
    }

    public String getname() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getimage_url() {
        return image_url;
    }

    public List<Movie> getvideos() {
        return videos;
    }
}
