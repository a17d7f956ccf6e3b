/*
 * Holds the whole home-screen answer that HomeContentApi.getHomeContent returns. Four sections
 * share the Slider shape: slider, notification, second slider and trailer. The genre, category,
 * country, star and TV-channel rows are lists, and the collection is a single object. Gson fills
 * every field from its key, and only the id has a setter. Any section missing from the answer is
 * null, so each getter's caller must check for that.
 */
package org.selsaza.movie.models.home_content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.selsaza.movie.models.Collection;

/**
 * Everything the home screen shows: its three sliders and the trailers, the genre, category,
 * country, star and live TV rows, the featured genres with their titles, and one collection.
 */
public class HomeContent {
    /**
     * The id is an int, so a missing key leaves it at 0. It can also be set through
     * setHomeContentId, and no getter reads it back.
     */
    @SerializedName("home_content_id")
    @Expose
    private int homeContentId;
    @SerializedName("slider")
    @Expose
    private Slider slider;
    /**
     * Notifications are read as a Slider, so they share the slider_type switch and the list of
     * Slide items.
     */
    @SerializedName("notification")
    @Expose
    private Slider notification;
    @SerializedName("slider_second")
    @Expose
    private Slider sliderSecond;
    @SerializedName("trailer")
    @Expose
    private Slider trailer;
    @SerializedName("all_genre")
    @Expose
    private List<AllGenre> allGenre;
    /**
     * Categories reuse AllGenre, so a category has the same id, name, description and image fields
     * as a genre.
     */
    @SerializedName("all_category")
    @Expose
    private List<AllGenre> allCategory;
    @SerializedName("all_country")
    @Expose
    private List<AllCountry> allCountry;
    @SerializedName("popular_stars")
    @Expose
    private List<PopularStars> popularStarsList;
    @SerializedName("featured_tv_channel")
    @Expose
    private List<FeaturedTvChannel> featuredTvChannel;
    @SerializedName("features_genre_and_movie")
    @Expose
    private List<FeaturesGenreAndMovie> featuresGenreAndMovie;
    /**
     * This is one object, not a list. If the answer sends a JSON array under all_collection, Gson
     * fails to parse the whole home answer.
     */
    @SerializedName("all_collection")
    @Expose
    private Collection allCollection;

    public void setHomeContentId(int homeContentId) {
        this.homeContentId = homeContentId;
    }

    public Slider getSlider() {
        return slider;
    }

    public Slider getnotification() {
        return notification;
    }

    public Slider getslidersecond() {
        return sliderSecond;
    }

    public Slider gettrailer() {
        return trailer;
    }

    public List<AllGenre> getAllGenre() {
        return allGenre;
    }

    public List<AllGenre> getall_category() {
        return allCategory;
    }

    public List<AllCountry> getAllCountry() {
        return allCountry;
    }

    public List<PopularStars> getPopularStarsList() {
        return popularStarsList;
    }

    public List<FeaturedTvChannel> getFeaturedTvChannel() {
        return featuredTvChannel;
    }

    public List<FeaturesGenreAndMovie> getFeaturesGenreAndMovie() {
        return featuresGenreAndMovie;
    }

    public Collection getall_collection() {
        return allCollection;
    }
}
