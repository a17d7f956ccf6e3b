package org.selsaza.movie.backend;

/**
 * Part of the stand-in for the app's backend (for tests and the start command): LiveTvApi.
 */
class LiveTvPaths extends Paths {
    LiveTvPaths(BackendServer server) {
        super(server);
        on("getTvChannelByCategory", request -> page(where(list("channels"),
                channel -> text(channel, "category").equals(request.get("id"))), request));
    }
}
