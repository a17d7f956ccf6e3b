/*
 * Gson model of a live TV channel, used both in LiveTvCategory's channel lists and in search
 * results. Unlike the other models here it has setters, so a caller can build or change a channel
 * after parsing, and any key absent from the reply leaves its field null.
 */
package org.selsaza.movie.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A live TV channel; "stream_from" "embed" is a web page, anything else a stream.
 */
public class Channel {
    @SerializedName("live_tv_id")
    @Expose
    private String liveTvId;
    @SerializedName("tv_name")
    @Expose
    private String tvName;
    @SerializedName("thumbnail_url")
    @Expose
    private String thumbnailUrl;
    @SerializedName("stream_from")
    @Expose
    private String streamFrom;
    /**
     * Read this together with streamFrom, because the URL alone does not say which kind of
     * playback applies.
     */
    @SerializedName("stream_url")
    @Expose
    private String streamUrl;

    public String getLiveTvId() {
        return liveTvId;
    }

    /**
     * Each setter writes its field directly, with no checks, and accepts null.
     */
    public void setLiveTvId(String liveTvId) {
        this.liveTvId = liveTvId;
    }

    public String getTvName() {
        return tvName;
    }

    public void setTvName(String tvName) {
        this.tvName = tvName;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getStreamFrom() {
        return streamFrom;
    }

    public void setStreamFrom(String streamFrom) {
        this.streamFrom = streamFrom;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }
}
