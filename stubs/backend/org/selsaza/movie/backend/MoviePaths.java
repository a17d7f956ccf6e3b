package org.selsaza.movie.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Part of the stand-in for the app's backend (for tests and the start command): MovieApi, the
 * title lists by genre, country, category, collection, age group and star, and the stars.
 * type_load picks the kind of content (titles without content_type are "movie").
 */
class MoviePaths extends Paths {
    MoviePaths(BackendServer server) {
        super(server);
        on("getMovies", request -> page(summaries(titles(title -> !series(title))), request));
        on("getTvSerieslast", request -> page(summaries(updatedSeries()), request));
        on("getMovieByGenreId", request -> titles(request, title -> has(title, "genre", request.get("id"))
                && (request.get("type_load").isEmpty() || request.get("type_load").equals(kind(title)))));
        on("getMovieByCountryId", listedIn("country"));
        on("getMovieBycategoryId", listedIn("category"));
        on("getMovieByStarId", listedIn("star"));
        on("getcontent_by_age_groupId", request -> titles(request, title -> text(title, "age_group_id").equals(request.get("id"))));
        on("getMovieBycollectionId", request -> {
            JsonObject collection = find(list("collections"), "collection_id", request.get("id"));
            return page(collection == null ? new ArrayList<>() : summaries(collection.getAsJsonArray("videos")), request);
        });
        on("getAllStars", request -> page(objects(list("stars")), request));
    }

    private JsonElement titles(Request request, Predicate<JsonObject> which) {
        return page(summaries(titles(which)), request);
    }

    /** The titles whose list under key holds the requested id. */
    private Function<Request, JsonElement> listedIn(String key) {
        return request -> titles(request, title -> has(title, key, request.get("id")));
    }

    private static String kind(JsonObject title) {
        return title.has("content_type") ? text(title, "content_type") : "movie";
    }
}
