package org.selsaza.movie.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Part of the stand-in for the app's backend (for tests and the start command): the base of the
 * classes that answer the methods of one API interface, with the look-ups they share. Lists come
 * in pages of PAGE_SIZE; titles come newest first.
 */
abstract class Paths {
    static final int PAGE_SIZE = 20;
    final JsonObject data;
    private final BackendServer server;

    Paths(BackendServer server) {
        this.server = server;
        this.data = server.data;
    }

    /** Answers the API method of this name. */
    void on(String method, Function<Request, JsonElement> answer) {
        server.answers.put(method, answer);
    }

    /** The arguments of a call, from its query and form body. */
    static class Request {
        private final Map<String, String> params;

        Request(Map<String, String> params) {
            this.params = params;
        }

        /** The argument, or "" when it was not sent. */
        String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        int number(String name) {
            try {
                return Integer.parseInt(get(name));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    /** Ends a request with an error status and message. */
    static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static JsonObject status(String status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        if (message != null) {
            answer.addProperty("message", message);
        }
        return answer;
    }

    static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement item : list) {
            if (text(item.getAsJsonObject(), key).equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether the object's list under key holds the id. */
    static boolean has(JsonObject object, String key, String id) {
        return object.has(key) && object.getAsJsonArray(key).contains(new JsonPrimitive(id));
    }

    static List<JsonObject> objects(JsonArray list) {
        return where(list, item -> true);
    }

    static List<JsonObject> where(JsonArray list, Predicate<JsonObject> which) {
        List<JsonObject> objects = new ArrayList<>();
        list.forEach(item -> {
            if (which.test(item.getAsJsonObject())) {
                objects.add(item.getAsJsonObject());
            }
        });
        return objects;
    }

    JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The user the request names by user_id. */
    JsonObject user(Request request) {
        JsonObject user = find(list("users"), "user_id", request.get("user_id"));
        if (user == null) {
            throw new Refusal(404, "user_not_found");
        }
        return user;
    }

    JsonObject title(String id) {
        return find(list("titles"), "videos_id", id);
    }

    static boolean series(JsonObject title) {
        return text(title, "is_tvseries").equals("1");
    }

    /** The titles that pass the test, newest first. */
    List<JsonObject> titles(Predicate<JsonObject> which) {
        List<JsonObject> titles = where(list("titles"), which);
        titles.sort(Comparator.comparing((JsonObject title) -> Integer.parseInt(text(title, "videos_id"))).reversed());
        return titles;
    }

    /** The series, latest updated first. */
    List<JsonObject> updatedSeries() {
        List<JsonObject> series = titles(Paths::series);
        series.sort(Comparator.comparing((JsonObject title) -> text(title, "date_time")).reversed());
        return series;
    }

    /** A title as lists show it: its plain values, without details. */
    static JsonObject summary(JsonObject title) {
        JsonObject summary = new JsonObject();
        title.entrySet().stream().filter(entry -> entry.getValue().isJsonPrimitive())
                .forEach(entry -> summary.add(entry.getKey(), entry.getValue()));
        return summary;
    }

    static List<JsonObject> summaries(List<JsonObject> titles) {
        List<JsonObject> summaries = new ArrayList<>();
        titles.forEach(title -> summaries.add(summary(title)));
        return summaries;
    }

    /** The summaries of the titles with these ids, in their order. */
    List<JsonObject> summaries(JsonArray ids) {
        List<JsonObject> summaries = new ArrayList<>();
        ids.forEach(id -> summaries.add(summary(title(id.getAsString()))));
        return summaries;
    }

    /** A collection with its titles in place of their ids. */
    JsonObject withVideos(JsonObject collection) {
        JsonObject item = collection.deepCopy();
        item.add("videos", array(summaries(collection.getAsJsonArray("videos"))));
        return item;
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    /** The page the request asks for (from 1). */
    static JsonArray page(List<JsonObject> items, Request request) {
        return page(items, request.number("page"));
    }

    static JsonArray page(List<JsonObject> items, int page) {
        int from = Math.min((Math.max(page, 1) - 1) * PAGE_SIZE, items.size());
        return array(items.subList(from, Math.min(from + PAGE_SIZE, items.size())));
    }

    static String date(String pattern, long millis) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    static long millis(String pattern, String date) {
        try {
            return new SimpleDateFormat(pattern).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
