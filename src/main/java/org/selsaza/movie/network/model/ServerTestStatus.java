package org.selsaza.movie.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model holding a single "status" value; the field stays null when the JSON has no "status"
 * key.
 */
public class test {

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Accessor names do not follow bean naming, so anything that finds properties by the getX/setX
     * pattern will not see this one; Gson reads the field directly.
     */
    public String getstatustest() {
        return status;
    }

    public void setstatustest(String status) {
        this.status = status;
    }

}
