/*
 * Holds one title in the lists that FavouriteApi returns (favourites and followed titles). Gson
 * maps each JSON key to a string field, and the getters return the values unchanged.
 */
package org.selsaza.movie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A title in the favourite, followed and collection lists. "is_tvseries" is "0" for a movie.
 */
public class Movie {
    @SerializedName("videos_id")
    @Expose
    private String videosId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("thumbnail_url")
    @Expose
    private String thumbnailUrl;
    @SerializedName("video_quality")
    @Expose
    private String videoQuality;
    /**
     * The key imdb_rating lands in imdbrating, which is read only through getimdbrating.
     */
    @SerializedName("imdb_rating")
    @Expose
    private String imdbrating;
    @SerializedName("release")
    @Expose
    private String release;
    /**
     * The value is text, so the movie test is "0".equals(getIsTvseries()); null, or any other
     * value, fails that test.
     */
    @SerializedName("is_tvseries")
    @Expose
    private String isTvseries;
    /**
     * Unlike the other keys this one is camelCase, and Gson matches names case-sensitively, so an
     * answer sending "is_persian" would leave it null.
     */
    @SerializedName("isPersian")
    @Expose
    private String isPersian;
    @SerializedName("update_text")
    @Expose
    private String update_text;
    /**
     * The date and time are kept as received; nothing here parses them.
     */
    @SerializedName("date_time")
    @Expose
    private String date_time;

    public String getVideosId() {
        return videosId;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getVideoQuality() {
        return videoQuality;
    }

    public String getimdbrating() {
        return imdbrating;
    }

    public String getRelease() {
        return release;
    }

    public String getIsTvseries() {
        return isTvseries;
    }

    public String getisPersian() {
        return isPersian;
    }

    public String getupdate_text() {
        return update_text;
    }

    public String getdate_time() {
        return date_time;
    }
}
