package org.selsaza.movie.backend;

/**
 * Part of the stand-in for the app's backend (for tests and the start command): GenreApi, the
 * genres and the countries.
 */
class GenrePaths extends Paths {
    GenrePaths(BackendServer server) {
        super(server);
        on("getGenre", request -> list("genres"));
        on("getAllCountry", request -> list("countries"));
    }
}
