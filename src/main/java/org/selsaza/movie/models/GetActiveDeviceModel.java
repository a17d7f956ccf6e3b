/*
 * Gson fills each field from the JSON key named in its SerializedName; there are no setters, so a
 * parsed device is read-only through this class.
 */
package org.selsaza.movie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A device logged in to the account; "device_code" is "yes" for the device asking.
 */
public class GetActiveDeviceModel {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("user_id")
    @Expose
    private String user_id;
    @SerializedName("device_code")
    @Expose
    private String device_code;
    @SerializedName("device_type")
    @Expose
    private String device_type;
    @SerializedName("device_model")
    @Expose
    private String device_model;
    /**
     * Kept as the server's text; nothing here parses it into a time.
     */
    @SerializedName("last_login")
    @Expose
    private String last_login;

    public String getid() {
        return id;
    }

    public String getuser_id() {
        return user_id;
    }

    /**
     * A plain string, so callers test it with equals rather than as a boolean.
     */
    public String getdevice_code() {
        return device_code;
    }

    public String getdevice_type() {
        return device_type;
    }

    public String getdevice_model() {
        return device_model;
    }

    public String getlast_login() {
        return last_login;
    }
}
