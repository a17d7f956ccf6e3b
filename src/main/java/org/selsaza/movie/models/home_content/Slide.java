/*
 * Holds one item of a Slider. The same class carries slides, notifications and trailers, so every
 * field is optional text from its @SerializedName key. The action fields together tell a tap
 * handler what to open.
 */
package org.selsaza.movie.models.home_content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One slide, notification or trailer. "action_type" says what a tap opens (movie, tvseries, tv,
 * webview, external_browser, genre, country, sub, play, share, star, nothing); "action_id" and
 * "action_url" are its target.
 */
public class Slide {
    /**
     * The id is text, even when the server sends digits.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("image_link")
    @Expose
    private String imageLink;
    /**
     * The action type is compared as text against the listed words, so any other value matches
     * none of them.
     */
    @SerializedName("action_type")
    @Expose
    private String actionType;
    @SerializedName("action_btn_text")
    @Expose
    private String actionBtnText;
    @SerializedName("action_id")
    @Expose
    private String actionId;
    @SerializedName("action_url")
    @Expose
    private String actionUrl;
    /**
     * The date is kept as the server's text and never parsed here.
     */
    @SerializedName("date")
    @Expose
    private String date;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageLink() {
        return imageLink;
    }

    public String getActionType() {
        return actionType;
    }

    public String getActionBtnText() {
        return actionBtnText;
    }

    public String getActionId() {
        return actionId;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getdate() {
        return date;
    }
}
