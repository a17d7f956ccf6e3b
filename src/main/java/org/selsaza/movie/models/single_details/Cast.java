package org.selsaza.movie.models.single_details;

/**
 * A cast member of a title. Nothing in the app reads its members yet.
 */
public class Cast {
}
