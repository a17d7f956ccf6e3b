/*
 * A mutable holder of strings with one getter and one setter per field and no logic: setters store
 * exactly what they get, and getters return null until set. Flags and counts such as isPaid,
 * isPersian, imdb and total_view are text too, so callers compare or parse them themselves.
 * Accessor names mix cases (getimdb, getslug, getdescription), and callers must use them as
 * written.
 */
package org.selsaza.movie.models;

import java.util.List;

/**
 * One title, server, slide or genre entry as the lists show it. Screens fill it from the
 * server's models; trailer slides reuse some slots for their action data (video type, release
 * date, file size and poster url).
 */
public class CommonModels {
    private String id;
    private String title;
    private String imageUrl;
    private String posterUrl;
    private String videoType;
    private String releaseDate;
    private String quality;
    private String imdb;
    /**
     * Kept as text like the other flags; nothing here turns it into a boolean.
     */
    private String isPaid;
    private String slug;
    /**
     * runtime is text; no unit or format is imposed here.
     */
    private String runtime;
    /**
     * A count held as text; parse it before doing arithmetic.
     */
    private String total_view;
    /**
     * Another text flag; its accepted values are not checked here.
     */
    private String isPersian;
    private String last_ep_added;
    private String description;
    private String brief;
    private String fileSize;
    private String update_text;
    /**
     * Stored as the raw text it was given; nothing here parses or formats it.
     */
    private String date_time;
    private String serverType;
    /**
     * Spelled stremURL, and the accessors follow that spelling: getStremURL and setStremURL.
     */
    private String stremURL;
    private String tvName;
    private String download_url;
    /**
     * The list passed to setListSub is stored by reference, so later changes to that list show
     * through getListSub.
     */
    private List<SubtitleModel> listSub;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    /**
     * Lower-case after get, unlike getTitle; the same holds for slug, runtime, description and the
     * snake-case fields.
     */
    public String getimdb() {
        return imdb;
    }

    public void setimdb(String imdb) {
        this.imdb = imdb;
    }

    public String getIsPaid() {
        return isPaid;
    }

    public void setIsPaid(String isPaid) {
        this.isPaid = isPaid;
    }

    public String getslug() {
        return slug;
    }

    public void setslug(String slug) {
        this.slug = slug;
    }

    public String getruntime() {
        return runtime;
    }

    public void setruntime(String runtime) {
        this.runtime = runtime;
    }

    public String gettotal_view() {
        return total_view;
    }

    public void settotal_view(String total_view) {
        this.total_view = total_view;
    }

    public String getisPersian() {
        return isPersian;
    }

    public void setisPersian(String isPersian) {
        this.isPersian = isPersian;
    }

    public String getlast_ep_added() {
        return last_ep_added;
    }

    public void setlast_ep_added(String last_ep_added) {
        this.last_ep_added = last_ep_added;
    }

    public String getdescription() {
        return description;
    }

    public void setdescription(String description) {
        this.description = description;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getupdate_text() {
        return update_text;
    }

    public void setupdate_text(String update_text) {
        this.update_text = update_text;
    }

    public String getdate_time() {
        return date_time;
    }

    public void setdate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getServerType() {
        return serverType;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
    }

    public String getStremURL() {
        return stremURL;
    }

    public void setStremURL(String stremURL) {
        this.stremURL = stremURL;
    }

    public String getTvName() {
        return tvName;
    }

    public void setTvName(String tvName) {
        this.tvName = tvName;
    }

    public String getdownload_url() {
        return download_url;
    }

    public void setdownload_url(String download_url) {
        this.download_url = download_url;
    }

    public List<SubtitleModel> getListSub() {
        return listSub;
    }

    /**
     * Replaces the stored reference; passing null clears it.
     */
    public void setListSub(List<SubtitleModel> listSub) {
        this.listSub = listSub;
    }
}
