/*
 * Holds one episode read from a season's JSON: ids, name, file type and url, image, date added,
 * and its subtitle list. All are plain getters, with no setters.
 */
package org.selsaza.movie.models.single_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An episode of a season: its file, picture, date added (dd-MM-yyyy) and subtitles.
 */
public class Episode {
    @SerializedName("episodes_id")
    @Expose
    private String episodesId;
    @SerializedName("episodes_name")
    @Expose
    private String episodesName;
    /**
     * The file type and the file url are separate keys, and nothing here checks that they agree.
     */
    @SerializedName("file_type")
    @Expose
    private String fileType;
    @SerializedName("file_url")
    @Expose
    private String fileUrl;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    /**
     * The date stays a string. Turning it into a date needs a parse with the dd-MM-yyyy pattern,
     * which throws on other layouts.
     */
    @SerializedName("add_date")
    @Expose
    private String addDate;
    /**
     * This is null when the episode has no "subtitle" key, and empty for an empty array.
     */
    @SerializedName("subtitle")
    @Expose
    private List<Subtitle> subtitle;

    public String getEpisodesId() {
        return episodesId;
    }

    public String getEpisodesName() {
        return episodesName;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAddDate() {
        return addDate;
    }

    public List<Subtitle> getSubtitle() {
        return subtitle;
    }
}
