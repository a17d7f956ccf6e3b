/*
 * Wraps one home-screen section: a type string and the list of Slide items inside it.
 */
package org.selsaza.movie.models.home_content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A slider of the home screen; "slider_type" "disable" hides it.
 */
public class Slider {
    @SerializedName("slider_type")
    @Expose
    private String sliderType;
    /**
     * This is declared as ArrayList rather than List, so Gson builds an ArrayList here. The value
     * is null when the "slide" key is absent.
     */
    @SerializedName("slide")
    @Expose
    private ArrayList<Slide> slideArrayList;

    public String getSliderType() {
        return sliderType;
    }

    public ArrayList<Slide> getSlideArrayList() {
        return slideArrayList;
    }
}
