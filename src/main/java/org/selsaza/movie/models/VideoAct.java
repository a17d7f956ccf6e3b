package org.selsaza.movie.models;

/**
 * One trailer of the trailer pager: its video, title and picture, and the action its button
 * starts (type, button text, target id and url).
 */
public class VideoAct {
    /**
     * Public fields with no accessors; each stays null until a caller assigns it.
     */
    public String ImageUrl;
    public String videoURL;
    public String videoTitle;
    public String videoID;
    public String ActionType;
    public String ActionBtnText;
    public String ActionId;
    public String ActionUrl;
}
