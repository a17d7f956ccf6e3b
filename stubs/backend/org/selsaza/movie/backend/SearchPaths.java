package org.selsaza.movie.backend;

import com.google.gson.JsonObject;

/**
 * Part of the stand-in for the app's backend (for tests and the start command): SearchApi. The
 * text is looked for in titles and channel names; type is "movie", "tvseries" or "all"; a genre,
 * country or TV category of 0 means any; the release year must lie in the year range, and a
 * series' number of seasons in the season range.
 */
class SearchPaths extends Paths {
    SearchPaths(BackendServer server) {
        super(server);
        on("getSearchData", request -> {
            String text = request.get("q").trim().toLowerCase();
            String type = request.get("type");
            JsonObject found = new JsonObject();
            found.add("movie", page(summaries(titles(title -> text(title, "title").toLowerCase().contains(text)
                    && (type.equals("all") || type.equals(series(title) ? "tvseries" : "movie"))
                    && within(request, "year", Integer.parseInt(text(title, "release").substring(0, 4)))
                    && (!series(title) || within(request, "season", title.getAsJsonArray("season").size()))
                    && any(request, "genre_id", title, "genre")
                    && any(request, "country_id", title, "country"))), request));
            found.add("tv_channels", page(where(list("channels"), channel -> text(channel, "tv_name").toLowerCase()
                    .contains(text) && (request.number("tv_category_id") == 0
                    || text(channel, "category").equals(request.get("tv_category_id")))), request));
            return found;
        });
    }

    private static boolean within(Request request, String range, int value) {
        return request.number(range + "_min") <= value && value <= request.number(range + "_max");
    }

    private static boolean any(Request request, String filter, JsonObject title, String list) {
        return request.number(filter) == 0 || has(title, list, request.get(filter));
    }
}
