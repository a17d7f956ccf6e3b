package org.selsaza.movie.models.single_details;

/**
 * A subtitle file of a video. Nothing in the app reads its members yet.
 */
public class Subtitle {
}
