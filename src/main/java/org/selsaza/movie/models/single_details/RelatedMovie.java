/*
 * Describes one entry in a related-titles list of a detail payload, which Gson fills from the JSON
 * keys named in the SerializedName annotations. SingleDetails holds lists of this type for both
 * related movies and related TV series, so one shape serves both. It shares most keys with the
 * home content Video but has no is_tvseries or total_view, and it adds country and genre. No field
 * has a default, so any key the server omits stays null.
 */
package org.selsaza.movie.models.single_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RelatedMovie {

   
   @Expose
   @SerializedName("country")
   private String country;
   @Expose
   @SerializedName("description")
   private String description;
   /**
    * Genre is a single String here, while SingleDetails carries genre as a list of objects, so
    * code that moves data between the two must convert it.
    */
   @Expose
   @SerializedName("genre")
   private String genre;
   @Expose
   @SerializedName("is_paid")
   private String isPaid;
   @Expose
   @SerializedName("poster_url")
   private String posterUrl;
   @Expose
   @SerializedName("release")
   private String release;
   @Expose
   @SerializedName("runtime")
   private String runtime;
   @Expose
   @SerializedName("slug")
   private String slug;
   @Expose
   @SerializedName("thumbnail_url")
   private String thumbnailUrl;
   @Expose
   @SerializedName("title")
   private String title;
   @Expose
   @SerializedName("video_quality")
   private String videoQuality;
   @Expose
   @SerializedName("videos_id")
   private String videosId;
   /**
    * Bound to imdb_rating only through the annotation, and neither the field nor its accessors
    * follow the key's spelling, so search by the key string when tracing where the rating is read.
    */
   @Expose
   @SerializedName("imdb_rating")
   private String imdbrating;
    @Expose
    @SerializedName("isPersian")
    private String isPersian;
    @Expose
    @SerializedName("last_ep_added")
    private String last_ep_added;
   
   
   public String getCountry() {
   return country;
   }

   
   public String getDescription() {
   return description;
   }

   
   public String getGenre() {
   return genre;
   }

   
   public String getIsPaid() {
   return isPaid;
   }

   
   public String getPosterUrl() {
   return posterUrl;
   }

   
   public String getRelease() {
   return release;
   }

   
   public String getRuntime() {
   return runtime;
   }

   
   public String getSlug() {
   return slug;
   }

   
   public String getThumbnailUrl() {
   return thumbnailUrl;
   }

   
   public String getTitle() {
   return title;
   }

   
   public String getVideoQuality() {
   return videoQuality;
   }

   
   public String getVideosId() {
   return videosId;
   }
   
   public String getimdbrating() {
   return imdbrating;
   }
   
   public String getisPersian() {
   return isPersian;
   }
   
   public String getlast_ep_added() {
   return last_ep_added;
   }

   
   /**
    * Every field has a setter, but Gson does not call them, so they matter only when an instance
    * is made or changed in code.
    */
   public void setCountry(String country) {
       this.country = country;
   }

   
   public void setDescription(String description) {
       this.description = description;
   }

   
   public void setGenre(String genre) {
       this.genre = genre;
   }

   
   public void setIsPaid(String isPaid) {
       this.isPaid = isPaid;
   }

   
   public void setPosterUrl(String posterUrl) {
       this.posterUrl = posterUrl;
   }

   
   public void setRelease(String release) {
       this.release = release;
   }

   
   public void setRuntime(String runtime) {
       this.runtime = runtime;
   }

   
   public void setSlug(String slug) {
       this.slug = slug;
   }

   
   public void setThumbnailUrl(String thumbnailUrl) {
       this.thumbnailUrl = thumbnailUrl;
   }

   
   public void setTitle(String title) {
       this.title = title;
   }

   
   public void setVideoQuality(String videoQuality) {
       this.videoQuality = videoQuality;
   }
   
   public void setVideosId(String videosId) {
       this.videosId = videosId;
   }
   
   public void setimdbrating(String imdbrating) {
   this.imdbrating=imdbrating;
   }
   
   public void setisPersian(String isPersian) {
   this.isPersian=isPersian;
   }

   public void setlast_ep_added(String last_ep_added) {
   this.last_ep_added=last_ep_added;
   }




}
