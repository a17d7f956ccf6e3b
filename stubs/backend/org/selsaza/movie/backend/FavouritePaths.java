package org.selsaza.movie.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's backend (for tests and the start command): FavouriteApi.
 * A user's saved titles are kept by kind ("list" holds the titles the user follows); invite codes
 * and the free-subscription tasks are recorded, one reward per device. They grant no
 * subscription: only a test's grantSubscription call does.
 */
class FavouritePaths extends Paths {
    FavouritePaths(BackendServer server) {
        super(server);
        on("getFavoriteList", request -> page(saved(user(request), request.get("type")), request));
        on("getfollowed_lits_dates", request -> array(saved(user(request), "list")));
        on("getcollectionList", request -> {
            user(request);
            List<JsonObject> collections = new ArrayList<>();
            objects(list("collections")).forEach(collection -> collections.add(withVideos(collection)));
            return page(collections, request);
        });
        on("verifyinvitecode", request -> {
            JsonObject user = user(request);
            JsonObject answer = status("success", text(user, "invite_code"));
            int invited = 0;
            for (JsonObject other : objects(list("users"))) {
                invited += text(other, "invited_by").equals(text(user, "user_id")) ? 1 : 0;
            }
            answer.addProperty("user_rates_count", String.valueOf(invited));
            return answer;
        });
        on("checkuserinvited", request -> text(user(request), "invited_by").isEmpty()
                ? status("error", "not_invited") : status("success", "invited"));
        on("verifydevicefreesub", request -> status("success", rewarded(request) ? "have_free_sub" : "no_free_sub"));
        on("verifyinvitebyuser", request -> {
            JsonObject user = user(request);
            JsonObject inviter = find(list("users"), "invite_code", request.get("invite_code"));
            if (inviter == null || inviter == user) {
                return status("error", "کد دعوت معتبر نیست");
            }
            if (!text(user, "invited_by").isEmpty() || rewarded(request)) {
                return status("error", "کد دعوت قبلا برای این حساب یا دستگاه ثبت شده است");
            }
            user.add("invited_by", inviter.get("user_id"));
            list("free_sub_devices").add(request.get("device_id"));
            return status("success", "کد دعوت ثبت شد");
        });
        on("add_telegram_insta_free_sub", request -> {
            user(request);
            if (!List.of("insta", "telegram", "shareapp").contains(request.get("app_name"))) {
                throw new Refusal(400, "unknown_task");
            }
            if (rewarded(request)) {
                return status("error", "این دستگاه قبلا اشتراک رایگان گرفته است");
            }
            list("free_sub_devices").add(request.get("device_id"));
            return status("success", "درخواست اشتراک رایگان شما ثبت شد");
        });
    }

    /** The user's saved titles of the kind, in the order saved. */
    private List<JsonObject> saved(JsonObject user, String kind) {
        JsonObject favourites = user.getAsJsonObject("favourites");
        return favourites.has(kind) ? summaries(favourites.getAsJsonArray(kind)) : new ArrayList<>();
    }

    private boolean rewarded(Request request) {
        return list("free_sub_devices").contains(new JsonPrimitive(request.get("device_id")));
    }
}
