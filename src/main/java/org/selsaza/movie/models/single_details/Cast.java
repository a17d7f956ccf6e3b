package org.selsaza.movie.models.single_details;

import org.selsaza.movie.models.home_content.PopularStars;

/**
 * A star in a title's cast, given as the star lists give it.
 */
public class Cast extends PopularStars {
}
