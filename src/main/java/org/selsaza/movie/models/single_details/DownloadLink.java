package org.selsaza.movie.models.single_details;

/**
 * A download link of a title. Nothing in the app reads its members yet.
 */
public class DownloadLink {
}
