package org.selsaza.movie.backend;

/**
 * Part of the stand-in for the app's backend (for tests and the start command): TvSeriesApi, the
 * trailers and the magazine posts in the data's order (newest first).
 */
class TvSeriesPaths extends Paths {
    TvSeriesPaths(BackendServer server) {
        super(server);
        on("getTrailer", request -> page(objects(list("trailers")), request));
        on("getBlog", request -> page(objects(list("blogs")), request));
    }
}
