/*
 * Gson model that splits a user's subscriptions into two arrays, each parsed into its own element
 * type.
 */
package org.selsaza.movie.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's current and past subscriptions.
 */
public class SubscriptionHistory {
    @SerializedName("active_subscription")
    @Expose
    private List<ActiveSubscription> activeSubscription;
    @SerializedName("inactive_subscription")
    @Expose
    private List<InactiveSubscription> inactiveSubscription;

    /**
     * Either list is null, not empty, when its key is absent from the reply, so check before
     * counting or iterating.
     */
    public List<ActiveSubscription> getActiveSubscription() {
        return activeSubscription;
    }

    public List<InactiveSubscription> getInactiveSubscription() {
        return inactiveSubscription;
    }
}
