package org.selsaza.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's backend (for tests and the start command): DetailsApi, a
 * title's details (its genres, countries and stars in place of their ids, the titles of its kind
 * that share a genre, and whether the asking user paid for it) and its comments and their replies.
 * A comment's reply_id is its number of replies.
 */
class DetailsPaths extends Paths {
    DetailsPaths(BackendServer server) {
        super(server);
        on("getSingleDetails", request -> {
            JsonObject title = title(request.get("id"));
            if (title == null || series(title) != request.get("type").equals("tvseries")) {
                throw new Refusal(404, "title_not_found");
            }
            JsonObject details = title.deepCopy();
            details.remove("comments");
            details.add("genre", named(title, "genre", "genres", "genre_id"));
            details.add("country", named(title, "country", "countries", "country_id"));
            details.add("cast", named(title, "star", "stars", "star_id"));
            List<JsonObject> related = summaries(titles(other -> other != title && series(other) == series(title)
                    && sharesGenre(title, other)));
            details.add(series(title) ? "related_tvseries" : "related_movie", array(related));
            details.addProperty("comments_num", String.valueOf(title.getAsJsonArray("comments").size()));
            JsonObject user = find(list("users"), "user_id", request.get("user_id"));
            boolean bought = user != null && find(user.getAsJsonArray("payments"), "video_id", request.get("id")) != null;
            details.addProperty("user_bought", bought ? "1" : "0");
            return details;
        });
        on("getAllComments", request -> comments(comments(request), request));
        on("getAllReplys", request -> {
            JsonObject comment = find(comments(request), "comments_id", request.get("comments_id"));
            if (comment == null) {
                throw new Refusal(404, "comment_not_found");
            }
            return comments(comment.has("replies") ? comment.getAsJsonArray("replies") : new JsonArray(), request);
        });
    }

    private static boolean sharesGenre(JsonObject title, JsonObject other) {
        for (JsonElement genre : title.getAsJsonArray("genre")) {
            if (has(other, "genre", genre.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The entries of the list that the title's list under key names by id. */
    private JsonArray named(JsonObject title, String key, String list, String idKey) {
        List<JsonObject> items = new ArrayList<>();
        title.getAsJsonArray(key).forEach(id -> items.add(find(list(list), idKey, id.getAsString())));
        return array(items);
    }

    /** The comments of the title the request names by videos_id. */
    private JsonArray comments(Request request) {
        JsonObject title = title(request.get("videos_id"));
        if (title == null) {
            throw new Refusal(404, "title_not_found");
        }
        return title.getAsJsonArray("comments");
    }

    /** Comments as the app reads them: with their title's id and their number of replies. */
    private JsonElement comments(JsonArray comments, Request request) {
        JsonArray answer = new JsonArray();
        for (JsonObject comment : objects(comments)) {
            JsonObject item = comment.deepCopy();
            item.remove("replies");
            item.addProperty("videos_id", request.get("videos_id"));
            item.addProperty("reply_id", String.valueOf(comment.has("replies") ? comment.getAsJsonArray("replies").size() : 0));
            answer.add(item);
        }
        return answer;
    }
}
