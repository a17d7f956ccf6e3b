/*
 * Holds one report row as Gson reads it: seven string fields, each filled from its @SerializedName
 * key and returned as is by a lowercase getter, with no setters.
 */
package org.selsaza.movie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A report the user sent about a title, with the support's reply. "status" is "pending",
 * "resolved" or "cancelled".
 */
public class GetReportsModel {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * This stays null when the answer has no admin_reply key, so callers that show it need a
     * fallback.
     */
    @SerializedName("admin_reply")
    @Expose
    private String admin_reply;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("video_id")
    @Expose
    private String video_id;
    @SerializedName("video_type")
    @Expose
    private String video_type;

    public String getname() {
        return name;
    }

    public String getdate() {
        return date;
    }

    public String getmessage() {
        return message;
    }

    public String getadmin_reply() {
        return admin_reply;
    }

    /**
     * The status is compared as text against the values in the class comment, so a value in any
     * other case or spelling matches none of them.
     */
    public String getstatus() {
        return status;
    }

    public String getvideo_id() {
        return video_id;
    }

    public String getvideo_type() {
        return video_type;
    }
}
