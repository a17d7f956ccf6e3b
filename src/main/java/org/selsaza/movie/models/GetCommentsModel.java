/*
 * Holds one comment as Gson reads it from the comment endpoints. Each field is a string filled
 * from the JSON key named in its @SerializedName and is returned unchanged by its getter. There
 * are no setters, so values come only from deserializing, and a key missing from the JSON leaves
 * its field null.
 */
package org.selsaza.movie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A comment on a title. The flags are "1" when set; "is_liked" is "1" for a like and "0" for a
 * dislike.
 */
public class GetCommentsModel {
    @SerializedName("comments_id")
    @Expose
    private String commentsId;
    @SerializedName("videos_id")
    @Expose
    private String videosId;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("user_img_url")
    @Expose
    private String userImgUrl;
    @SerializedName("comments")
    @Expose
    private String comments;
    @SerializedName("comment_at")
    @Expose
    private String comment_at;
    /**
     * DetailsApi.getAllReplys returns this same type, so a reply fills the same fields as a
     * top-level comment.
     */
    @SerializedName("reply_id")
    @Expose
    private String replyId;
    @SerializedName("is_liked")
    @Expose
    private String is_liked;
    @SerializedName("spoil")
    @Expose
    private String spoil;
    @SerializedName("is_subscriber")
    @Expose
    private String is_subscriber;
    @SerializedName("is_admin")
    @Expose
    private String is_admin;

    public String getCommentsId() {
        return commentsId;
    }

    public String getVideosId() {
        return videosId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImgUrl() {
        return userImgUrl;
    }

    public String getComments() {
        return comments;
    }

    public String getcomment_at() {
        return comment_at;
    }

    public String getReplyId() {
        return replyId;
    }

    /**
     * This is a string that may be null, so a test such as "1".equals(getis_liked()) cannot throw,
     * where a call on the returned value could.
     */
    public String getis_liked() {
        return is_liked;
    }

    public String getspoil() {
        return spoil;
    }

    public String getis_subscriber() {
        return is_subscriber;
    }

    public String getis_admin() {
        return is_admin;
    }
}
