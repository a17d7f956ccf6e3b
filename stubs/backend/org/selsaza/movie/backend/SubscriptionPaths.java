package org.selsaza.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Part of the stand-in for the app's backend (for tests and the start command): SubscriptionApi.
 * A subscription lasts to the end of its expire_date (dd-MM-yyyy) unless cancelled.
 */
class SubscriptionPaths extends Paths {
    SubscriptionPaths(BackendServer server) {
        super(server);
        on("getActiveStatusappNew", request -> {
            JsonObject user = user(request);
            JsonObject status = activeStatus(user);
            String device = request.get("device_id");
            boolean known = find(user.getAsJsonArray("devices"), "device_id", device) != null;
            status.addProperty("user_valid_id", device.isEmpty() ? "" : known ? "1" : "0");
            return status;
        });
        on("getActiveStatus", request -> activeStatus(user(request)));
        on("getSubscriptionHistory", request -> {
            JsonArray active = new JsonArray();
            JsonArray inactive = new JsonArray();
            for (JsonObject subscription : objects(user(request).getAsJsonArray("subscriptions"))) {
                JsonObject item = subscription.deepCopy();
                item.remove("cancelled");
                if (active(subscription)) {
                    active.add(item);
                } else {
                    item.remove("subscription_id");
                    inactive.add(item);
                }
            }
            JsonObject history = new JsonObject();
            history.add("active_subscription", active);
            history.add("inactive_subscription", inactive);
            return history;
        });
        on("cancelSubscription", request -> {
            JsonObject subscription = find(user(request).getAsJsonArray("subscriptions"), "subscription_id",
                    request.get("subscription_id"));
            if (subscription == null || !active(subscription)) {
                throw new Refusal(404, "subscription_not_found");
            }
            subscription.addProperty("cancelled", true);
            return status("success", "subscription_cancelled");
        });
    }

    private static long end(JsonObject subscription) {
        return millis("dd-MM-yyyy", text(subscription, "expire_date")) + 86400000L;
    }

    private static boolean active(JsonObject subscription) {
        return !subscription.has("cancelled") && end(subscription) > System.currentTimeMillis();
    }

    /** The latest-ending active subscription, or "Free" with expire_time 0. */
    private static JsonObject activeStatus(JsonObject user) {
        JsonObject latest = null;
        for (JsonObject subscription : objects(user.getAsJsonArray("subscriptions"))) {
            if (active(subscription) && (latest == null || end(subscription) > end(latest))) {
                latest = subscription;
            }
        }
        JsonObject status = status(latest == null ? "inactive" : "active", null);
        status.addProperty("package_title", latest == null ? "Free" : text(latest, "plan_title"));
        status.addProperty("expire_date", latest == null ? "" : text(latest, "expire_date"));
        status.addProperty("expire_time", String.format("%010d", latest == null ? 0 : end(latest) / 1000));
        return status;
    }
}
