/*
 * Plain holder: each setter stores its argument, and each getter returns the field, which is null
 * until set. Because stored downloads keep the fields by name, renaming a field changes the
 * written key and no longer matches entries already stored.
 */
package org.selsaza.movie.models;

import java.util.List;

/**
 * One episode, or one server's file, as the episode list and the downloads show it. Stored
 * downloads keep it in Hawk ("my_downloads_temp") with the file path, so the field names are
 * stored keys.
 */
public class EpiModel {
    private String id;
    private String serial;
    /**
     * Spelled seson; the accessors getSeson and setSeson follow it.
     */
    private String seson;
    private String epi;
    private String streamURL;
    private String serverType;
    private String imageUrl;
    private String tumbnail;
    private String ghofl;
    /**
     * Backs getEnableDownload and setEnableDownload, so stored downloads carry this value under
     * the key "down".
     */
    private String down;
    /**
     * Has a setter but no getter here, so it is written and stored but not read through this
     * class.
     */
    private String description;
    private String path;
    /**
     * Held as text like every other field; nothing here parses it as a date.
     */
    private String add_date;
    /**
     * setSubtitleList stores the given list itself, not a copy.
     */
    private List<SubtitleModel> subtitleList;

    /**
     * getid and setid are lower-case, unlike getSeson or getEpi; callers must use them as written.
     */
    public String getid() {
        return id;
    }

    public void setid(String id) {
        this.id = id;
    }

    public String getserial() {
        return serial;
    }

    public void setserial(String serial) {
        this.serial = serial;
    }

    public String getSeson() {
        return seson;
    }

    public void setSeson(String seson) {
        this.seson = seson;
    }

    public String getEpi() {
        return epi;
    }

    public void setEpi(String epi) {
        this.epi = epi;
    }

    public String getStreamURL() {
        return streamURL;
    }

    public void setStreamURL(String streamURL) {
        this.streamURL = streamURL;
    }

    public String getServerType() {
        return serverType;
    }

    public void setServerType(String serverType) {
        this.serverType = serverType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String gettumbnail() {
        return tumbnail;
    }

    public void settumbnail(String tumbnail) {
        this.tumbnail = tumbnail;
    }

    public String getghofl() {
        return ghofl;
    }

    public void setghofl(String ghofl) {
        this.ghofl = ghofl;
    }

    public String getEnableDownload() {
        return down;
    }

    public void setEnableDownload(String enableDownload) {
        this.down = enableDownload;
    }

    public void setdescription(String description) {
        this.description = description;
    }

    public String getpath() {
        return path;
    }

    public void setpath(String path) {
        this.path = path;
    }

    public String getadd_date() {
        return add_date;
    }

    public void setadd_date(String add_date) {
        this.add_date = add_date;
    }

    public List<SubtitleModel> getSubtitleList() {
        return subtitleList;
    }

    public void setSubtitleList(List<SubtitleModel> subtitleList) {
        this.subtitleList = subtitleList;
    }
}
