package org.selsaza.movie.models.single_details;

/**
 * A director of a title. Nothing in the app reads its members yet.
 */
public class Director {
}
