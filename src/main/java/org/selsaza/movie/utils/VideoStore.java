/*
 * Holds one static, shared list of TV categories, null until assigned.
 */
package org.selsaza.movie.utils;

import java.util.List;

public abstract class VideoStore {
    public static List<org.selsaza.movie.network.model.TvCategory> tvCategories;
}
