/*
 * Holds one payment row as Gson reads it. Its seven string fields come from their @SerializedName
 * keys and are only read back through getters.
 */
package org.selsaza.movie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A payment of the user for a title.
 */
public class GetpaymentsModel {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("payment_id")
    @Expose
    private String payment_id;
    @SerializedName("gateway")
    @Expose
    private String gateway;
    /**
     * The price is kept as the server's text. Arithmetic needs an explicit parse, which throws on
     * null or non-numeric text.
     */
    @SerializedName("price")
    @Expose
    private String price;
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

    public String getpayment_id() {
        return payment_id;
    }

    public String getgateway() {
        return gateway;
    }

    public String getprice() {
        return price;
    }

    public String getvideo_id() {
        return video_id;
    }

    public String getvideo_type() {
        return video_type;
    }
}
