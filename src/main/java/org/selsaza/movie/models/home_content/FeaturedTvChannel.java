package org.selsaza.movie.models.home_content;

import org.selsaza.movie.network.model.Channel;

/**
 * A live TV channel the home screen features.
 */
public class FeaturedTvChannel extends Channel {
}
