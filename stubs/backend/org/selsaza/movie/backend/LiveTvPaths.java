package org.selsaza.movie.backend;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Part of the stand-in for the app's backend (for tests and the start command): LiveTvApi, the
 * live TV categories with their channels, and one category's channels by page.
 */
class LiveTvPaths extends Paths {
    LiveTvPaths(BackendServer server) {
        super(server);
        on("getLiveTvCategories", request -> {
            List<JsonObject> categories = objects(list("tv_categories"));
            categories.replaceAll(category -> {
                JsonObject item = category.deepCopy();
                item.add("channels", array(channels(text(category, "live_tv_category_id"))));
                return item;
            });
            return array(categories);
        });
        on("getTvChannelByCategory", request -> page(channels(request.get("id")), request));
    }

    private List<JsonObject> channels(String category) {
        return where(list("channels"), channel -> text(channel, "category").equals(category));
    }
}
