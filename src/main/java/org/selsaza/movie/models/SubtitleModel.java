/*
 * Pairs a subtitle language with its file url from JSON. Subtitle extends it without adding
 * fields, so the subtitle lists of episodes use these two getters.
 */
package org.selsaza.movie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An external subtitle file of a title.
 */
public class SubtitleModel {
    @SerializedName("language")
    @Expose
    private String language;
    @SerializedName("url")
    @Expose
    private String url;

    public String getLanguage() {
        return language;
    }

    public String getUrl() {
        return url;
    }
}
