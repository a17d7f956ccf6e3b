package org.selsaza.movie;

import java.util.Arrays;
import java.util.List;

public abstract class AllowedUrls {
    /**
     * A List of fixed size; Arrays.asList rejects add or remove.
     */
    static List<String> allowedUrls = Arrays.asList(new String[]{
        "https://backend.example/"
    });
}
