/*
 * Holds one magazine post as Gson reads it: thumbnail, title, meta description and body, all as
 * strings with getters only.
 */
package org.selsaza.movie.models.home_content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A post of the magazine.
 */
public class Blog {
    @SerializedName("thumbnail_url")
    @Expose
    private String thumbnail_url;
    @SerializedName("post_title")
    @Expose
    private String post_title;
    @SerializedName("meta_description")
    @Expose
    private String meta_description;
    /**
     * The body is passed on exactly as the server sent it; nothing here transforms or escapes it.
     */
    @SerializedName("content")
    @Expose
    private String content;

    public String getthumbnail_url() {
        return thumbnail_url;
    }

    public String getpost_title() {
        return post_title;
    }

    public String getmeta_description() {
        return meta_description;
    }

    public String getcontent() {
        return content;
    }
}
