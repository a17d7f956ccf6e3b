package org.selsaza.movie.models.single_details;

import org.selsaza.movie.models.SubtitleModel;

/**
 * A subtitle file of a video or an episode: its language and url.
 */
public class Subtitle extends SubtitleModel {
}
