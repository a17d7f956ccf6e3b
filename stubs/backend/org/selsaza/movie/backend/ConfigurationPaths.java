package org.selsaza.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Part of the stand-in for the app's backend (for tests and the start command): ConfigurationApi,
 * the settings with the genres, countries and live TV categories the search offers.
 */
class ConfigurationPaths extends Paths {
    ConfigurationPaths(BackendServer server) {
        super(server);
        on("getConfigurationData", request -> {
            JsonObject configuration = data.getAsJsonObject("config").deepCopy();
            configuration.add("genre", pick(list("genres"), "genre_id", "name", "name"));
            configuration.add("country", pick(list("countries"), "country_id", "name", "name"));
            configuration.add("tv_category", pick(list("tv_categories"), "live_tv_category_id", "title", "live_tv_category"));
            return configuration;
        });
    }

    /** The id and the name (under the name nameAs) of each item. */
    private static JsonArray pick(JsonArray list, String id, String name, String nameAs) {
        JsonArray picked = new JsonArray();
        for (JsonObject item : objects(list)) {
            JsonObject entry = new JsonObject();
            entry.add(id, item.get(id));
            entry.add(nameAs, item.get(name));
            picked.add(entry);
        }
        return picked;
    }
}
