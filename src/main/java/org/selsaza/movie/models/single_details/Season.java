package org.selsaza.movie.models.single_details;

/**
 * A season of a series. Nothing in the app reads its members yet.
 */
public class Season {
}
