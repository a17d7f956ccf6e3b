package org.selsaza.movie.models.single_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A country, as the configuration and a title's details give it.
 */
public class Country {
    /**
     * AllCountry extends this and adds image_url; both read country_id and name.
     */
    @SerializedName("country_id")
    @Expose
    private String countryId;
    @SerializedName("name")
    @Expose
    private String name;

    public String getCountryId() {
        return countryId;
    }

    public String getName() {
        return name;
    }
}
