package org.selsaza.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Part of the stand-in for the app's backend (for tests and the start command): HomeContentApi,
 * the home screen and the device logouts. The featured rows ("home_rows") show the newest movies
 * (description "movies"), the series latest updated ("series") or the titles of their genre.
 */
class HomeContentPaths extends Paths {
    HomeContentPaths(BackendServer server) {
        super(server);
        on("getHomeContent", request -> {
            JsonObject home = new JsonObject();
            JsonObject sliders = data.getAsJsonObject("sliders");
            for (String slider : new String[]{"slider", "notification", "slider_second"}) {
                home.add(slider, sliders.get(slider));
            }
            JsonObject trailer = new JsonObject();
            trailer.addProperty("slider_type", "trailer");
            trailer.add("slide", list("trailers"));
            home.add("trailer", trailer);
            home.add("all_genre", list("genres"));
            home.add("all_category", list("categories"));
            home.add("all_country", list("countries"));
            home.add("popular_stars", list("stars"));
            home.add("featured_tv_channel", array(where(list("channels"), channel -> channel.has("featured"))));
            JsonArray rows = new JsonArray();
            for (JsonObject row : objects(list("home_rows"))) {
                String kind = text(row, "description");
                List<JsonObject> titles = kind.equals("movies") ? titles(title -> !series(title))
                        : kind.equals("series") ? updatedSeries()
                        : titles(title -> has(title, "genre", text(row, "genre_id")));
                JsonObject item = row.deepCopy();
                item.add("videos", page(summaries(titles), 1));
                rows.add(item);
            }
            home.add("features_genre_and_movie", rows);
            home.add("all_collection", withVideos(list("collections").get(0).getAsJsonObject()));
            return home;
        });
        on("setlog_ot_user", request -> logOut(user(request), "device_id", request.get("device_id")));
        on("setlog_ot_user_new", request -> logOut(user(request), "id", request.get("id")));
    }

    /** Removes the user's device (found by key) and its sessions. */
    private JsonObject logOut(JsonObject user, String key, String value) {
        JsonObject device = find(user.getAsJsonArray("devices"), key, value);
        if (device == null) {
            return status("error", "device_not_found");
        }
        user.getAsJsonArray("devices").remove(device);
        for (JsonObject session : where(list("sessions"), session -> text(session, "user_id").equals(text(user, "user_id"))
                && text(session, "device_id").equals(text(device, "device_id")))) {
            list("sessions").remove(session);
        }
        return status("success", "user_loged_out");
    }
}
