package org.selsaza.movie.backend;

import com.google.gson.JsonObject;

/**
 * Part of the stand-in for the app's backend (for tests and the start command): MovieRequestApi;
 * requests are kept in "movie_requests".
 */
class MovieRequestPaths extends Paths {
    MovieRequestPaths(BackendServer server) {
        super(server);
        on("submitRequest", request -> {
            JsonObject movieRequest = new JsonObject();
            for (String field : new String[]{"name", "email", "movie_name", "message"}) {
                if (request.get(field).trim().isEmpty()) {
                    throw new Refusal(400, "missing_" + field);
                }
                movieRequest.addProperty(field, request.get(field));
            }
            list("movie_requests").add(movieRequest);
            return status("success", "request_saved");
        });
    }
}
