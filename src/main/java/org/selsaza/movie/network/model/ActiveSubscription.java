/*
 * Gson model of one entry in the active_subscription array, each field filled from the JSON key
 * named in its SerializedName. Unlike InactiveSubscription, it carries subscription_id, the value
 * that SubscriptionApi.cancelSubscription takes.
 */
package org.selsaza.movie.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A current subscription of the user.
 */
public class ActiveSubscription {
    @SerializedName("subscription_id")
    @Expose
    private String subscriptionId;
    @SerializedName("plan_title")
    @Expose
    private String planTitle;
    /**
     * The timestamp and both dates are kept as the raw strings received, with no parsing here, and
     * any missing key reads back as null.
     */
    @SerializedName("payment_timestamp")
    @Expose
    private String paymentTimestamp;
    @SerializedName("start_date")
    @Expose
    private String startDate;
    @SerializedName("expire_date")
    @Expose
    private String expireDate;

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getPlanTitle() {
        return planTitle;
    }

    public String getPaymentTimestamp() {
        return paymentTimestamp;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getExpireDate() {
        return expireDate;
    }
}
