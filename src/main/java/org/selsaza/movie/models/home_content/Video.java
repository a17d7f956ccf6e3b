/*
 * Holds one video entry of the home content payload, which Gson fills from a JSON object whose
 * keys are named in each SerializedName annotation. Every value, including flags, rating, runtime
 * and view count, is kept as a String exactly as received, so callers parse or compare it
 * themselves. Each accessor reads or writes only its own field and holds no other logic, so the
 * fields are independent and no call order is needed.
 */
package org.selsaza.movie.models.home_content;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Video {

   
   @Expose
   @SerializedName("description")
   private String description;
   /**
    * Kept as text rather than a boolean, so whatever form the server sends passes through
    * unchanged and the caller decides how to read it.
    */
   @Expose
   @SerializedName("is_paid")
   private String isPaid;
   @Expose
   @SerializedName("is_tvseries")
   private String isTvseries;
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
    * The field name differs from the JSON key and only the annotation binds them, so renaming the
    * field is harmless but changing the string breaks the mapping.
    */
   @Expose
   @SerializedName("imdb_rating")
   private String imdbrating;
    /**
     * This key is camelCase while the other keys are snake_case. The string in SerializedName must
     * match the payload exactly, so do not normalise it.
     */
    @Expose
    @SerializedName("isPersian")
    private String isPersian;
    @Expose
    @SerializedName("last_ep_added")
    private String last_ep_added;
    /**
     * Set to "0" so a payload without total_view still yields a value. Gson builds the object
     * through the implicit no-arg constructor before filling fields, so this default holds
     * whenever the key is absent.
     */
    @Expose
    @SerializedName("total_view")
    private String total_view="0";
   
   
   

   /**
    * Gson writes the fields directly by reflection and does not call these accessors, so the
    * setters matter only for code that builds or edits an instance by hand.
    */
   public String getDescription() {
   return description;
   }


   public String getIsPaid() {
   return isPaid;
   }


   public String getIsTvseries() {
   return isTvseries;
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
   
   public String gettotal_view() {
   return total_view;
   }
   
   
   public void setDescription(String description) {
       this.description = description;
   }

   public void setIsPaid(String isPaid) {
       this.isPaid = isPaid;
   }

   public void setIsTvseries(String isTvseries) {
       this.isTvseries = isTvseries;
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
   this.imdbrating= imdbrating;
   }
   
   public void setisPersian(String isPersian) {
   this.isPersian= isPersian;
   }

   public void setlast_ep_added(String last_ep_added) {
   this.last_ep_added= last_ep_added;
   }
   public void settotal_view(String total_view) {
   this.total_view= total_view;
   }


}
