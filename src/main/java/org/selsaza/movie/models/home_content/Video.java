package org.selsaza.movie.models.home_content;

import y9.Expose;
import y9.JsonName;

/**
 * Summary entry for a title in home-content lists. Every value is kept as a String, flags and
 * numbers included, so callers parse them themselves. This class shares its simple name with
 * single_details.Video, which is a different type; check imports before moving code between the
 * packages.
 */
public class Video {

   
   @Expose
   @JsonName("description")
   private String description;
   /**
    * Held as text rather than boolean, so comparing against a literal must match the exact string
    * the feed sends.
    */
   @Expose
   @JsonName("is_paid")
   private String isPaid;
   @Expose
   @JsonName("is_tvseries")
   private String isTvseries;
   @Expose
   @JsonName("poster_url")
   private String posterUrl;
   @Expose
   @JsonName("release")
   private String release;
   @Expose
   @JsonName("runtime")
   private String runtime;
   @Expose
   @JsonName("slug")
   private String slug;
   @Expose
   @JsonName("thumbnail_url")
   private String thumbnailUrl;
   @Expose
   @JsonName("title")
   private String title;
   @Expose
   @JsonName("video_quality")
   private String videoQuality;
   @Expose
   @JsonName("videos_id")
   private String videosId;
   @Expose
   @JsonName("imdb_rating")
   private String imdbrating;
    /**
     * This key is camelCase while the other keys are snake_case. The string in JsonName must match
     * the payload exactly, so do not normalise it.
     */
    @Expose
    @JsonName("isPersian")
    private String isPersian;
    @Expose
    @JsonName("last_ep_added")
    private String last_ep_added;
    /**
     * Starts as "0" so an object built here without this key yields "0" rather than null. Parsing
     * the value still needs a guard for non-numeric text.
     */
    @Expose
    @JsonName("total_view")
    private String total_view="0";
   
   
   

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
   
   /**
    * Lower-case accessor names such as this one do not follow bean naming. Anything that finds
    * properties by getter name will not pair them with the fields.
    */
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
