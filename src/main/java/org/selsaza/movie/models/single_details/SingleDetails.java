/*
 * Holds the full detail record of one title as Gson deserializes it from a single JSON object.
 * Scalar values are kept as Strings, and nested parts such as cast, crew, countries, genres,
 * seasons, download links, playable videos, related titles and a slider are kept as typed objects
 * or lists. Reading needs no call order, because every accessor returns its field as stored. Lists
 * start as null and stay null when their key is missing, so callers check before iterating. A few
 * fields carry defaults for absent keys, and the block from ads_button_text on has getters but no
 * setters, so only deserialization fills it.
 */
package org.selsaza.movie.models.single_details;

import java.util.List;

import org.selsaza.movie.models.home_content.Slider;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SingleDetails {

 /**
  * The explicit null matches the field default. Gson assigns a list only when the key is present,
  * so an absent cast key leaves this null rather than an empty list.
  */
 @Expose
 @SerializedName("cast")
 private List<Cast> cast = null;
 @Expose
 @SerializedName("cast_and_crew")
 private List<CastAndCrew> castAndCrew = null;
 @Expose
 @SerializedName("country")
 private List<Country> country = null;
 @Expose
 @SerializedName("description")
 private String description;
 @Expose
 @SerializedName("director")
 private List<Director> director = null;
 @Expose
 @SerializedName("download_links")
 private List<DownloadLink> downloadLinks = null;
 @Expose
 @SerializedName("enable_download")
 private String enableDownload;
 @Expose
 @SerializedName("genre")
 private List<Genre> genre = null;
 @Expose
 @SerializedName("is_paid")
 private String isPaid;
 @Expose
 @SerializedName("is_tvseries")
 private String isTvseries;
 /**
  * A primitive boolean, unlike the String flags around it, so an absent key leaves it false, never
  * null. It has a getter but no setter.
  */
 @Expose
 @SerializedName("is_collection")
 private boolean is_collection;
 @Expose
 @SerializedName("poster_url")
 private String posterUrl;
 /**
  * Both related lists use RelatedMovie, so movie and series entries share one shape and can be
  * shown by the same code.
  */
 @Expose
 @SerializedName("related_movie")
 private List<RelatedMovie> relatedMovie = null;
 @Expose
 @SerializedName("related_tvseries")
 private List<RelatedMovie> relatedTvseries = null;
 @Expose
 @SerializedName("release")
 private String release;
 @Expose
 @SerializedName("runtime")
 private String runtime;
 @Expose
 @SerializedName("season")
 private List<Season> season = null;
 /**
  * Reuses the Slider type from the home content package rather than a detail-specific type.
  */
 @Expose
 @SerializedName("slider")
 private Slider slider;
 @Expose
 @SerializedName("slug")
 private String slug;
 @Expose
 @SerializedName("thumbnail_url")
 private String thumbnailUrl;
 @Expose
 @SerializedName("title")
 private String title;
 /**
  * The field is named trailerUrl, but Gson reads it from the key trailler_youtube_source. That key
  * string must stay spelled exactly as the payload sends it, or the trailer silently stays null.
  */
 @Expose
 @SerializedName("trailler_youtube_source")
 private String trailerUrl = null;
 @Expose
 @SerializedName("video_quality")
 private String videoQuality;
 /**
  * This resolves to Video in this package, the playable file entry, because the home content Video
  * is not imported. The two classes share a simple name but not their fields.
  */
 @Expose
 @SerializedName("videos")
 private List<Video> videos = null;
 @Expose
 @SerializedName("videos_id")
 private String videosId;
 @Expose
 @SerializedName("writer")
 private List<Writer> writer = null;
 @Expose
 @SerializedName("imdb_rating")
 private String imdbrating;
 /**
  * total_view and today_view start as "0" so a payload without them still gives a usable string.
  * The defaults apply because Gson runs the implicit no-arg constructor before it fills fields
  * from the JSON.
  */
 @Expose
 @SerializedName("total_view")
 private String total_view="0";
 @Expose
 @SerializedName("today_view")
 private String today_view="0";
 @Expose
 @SerializedName("ads_button_text")
 private String ads_button_text;
 @Expose
 @SerializedName("ads_detail_text")
 private String ads_detail_text;
 @Expose
 @SerializedName("ads_id")
 private String ads_id;
 @Expose
 @SerializedName("age_group_desc")
 private String age_group_desc;
 @Expose
 @SerializedName("age_group_id")
 private String age_group_id;
 @Expose
 @SerializedName("age_group_name")
 private String age_group_name;
 /**
  * Kept as a String like the view counts, but with no default. A count must be parsed before
  * arithmetic, and a missing key gives null, not "0".
  */
 @Expose
 @SerializedName("comments_num")
 private String comments_num;
 /**
  * Defaults to "off" when the key is absent. The matching player_watermark_link has no default and
  * stays null in that case.
  */
 @Expose
 @SerializedName("player_watermark")
 private String player_watermark="off";
 @Expose
 @SerializedName("player_watermark_link")
 private String player_watermark_link;
 @Expose
 @SerializedName("preview_video_link")
 private String preview_video_link;
 @Expose
 @SerializedName("preview_video_text")
 private String preview_video_text;
 @Expose
 @SerializedName("publication")
 private String publication;
 @Expose
 @SerializedName("tmn_price")
 private String tmn_price;
 @Expose
 @SerializedName("update_text")
 private String update_text;
 @Expose
 @SerializedName("user_bought")
 private String user_bought;

 /**
  * Each getter returns the stored list reference, not a copy, so changes a caller makes to it are
  * seen by every other holder of this object.
  */
 public List<Cast> getCast() {
  return cast;
 }


 public List<CastAndCrew> getCastAndCrew() {
  return castAndCrew;
 }

 public List<Country> getCountry() {
  return country;
 }

 public String getDescription() {
  return description;
 }

 public List<Director> getDirector() {
  return director;
 }

 public List<DownloadLink> getDownloadLinks() {
  return downloadLinks;
 }

 public String getEnableDownload() {
  return enableDownload;
 }
 public List<Genre> getGenre() {
  return genre;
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

 public List<RelatedMovie> getRelatedMovie() {
  return relatedMovie;
 }

 public List<RelatedMovie> getRelatedTvseries() {
  return relatedTvseries;
 }
 public String getRelease() {
  return release;
 }

 public String getRuntime() {
  return runtime;
 }

 public List<Season> getSeason() {
  return season;
 }
 
 public Slider getSlider() {
  return slider;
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

 public String getTrailerUrl() {
  return trailerUrl;
 }

 public String getVideoQuality() {
  return videoQuality;
 }

 public List<Video> getVideos() {
  return videos;
 }

 public String getVideosId() {
  return videosId;
 }

 public List<Writer> getWriter() {
  return writer;
 }
 
 public String getimdbrating() {
 return imdbrating;
 }


 public String gettotal_view() {
 return total_view;
 }

 public String gettoday_view() {
 return today_view;
 }

 public void setCast(List<Cast> cast) {
  this.cast = cast;
 }



 public void setCastAndCrew(List<CastAndCrew> castAndCrew) {
  this.castAndCrew = castAndCrew;
 }

 public void setCountry(List<Country> country) {
  this.country = country;
 }

 public void setDescription(String description) {
  this.description = description;
 }

 public void setDirector(List<Director> director) {
  this.director = director;
 }

 public void setDownloadLinks(List<DownloadLink> downloadLinks) {
  this.downloadLinks = downloadLinks;
 }

 public void setEnableDownload(String enableDownload) {
  this.enableDownload = enableDownload;
 }

 public void setGenre(List<Genre> genre) {
  this.genre = genre;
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

 public void setRelatedMovie(List<RelatedMovie> relatedMovie) {
  this.relatedMovie = relatedMovie;
 }

 public void setRelatedTvseries(List<RelatedMovie> relatedTvseries) {
  this.relatedTvseries = relatedTvseries;
 }

 public void setRelease(String release) {
  this.release = release;
 }

 public void setRuntime(String runtime) {
  this.runtime = runtime;
 }

 public void setSeason(List<Season> season) {
  this.season = season;
 }

 public void setSlider(Slider slider) {
  this.slider = slider;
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

 public void setTrailerUrl(String trailerUrl) {
  this.trailerUrl = trailerUrl;
 }

 public void setVideoQuality(String videoQuality) {
  this.videoQuality = videoQuality;
 }

 public void setVideos(List<Video> videos) {
  this.videos = videos;
 }

 public void setVideosId(String videosId) {
  this.videosId = videosId;
 }

 public void setWriter(List<Writer> writer) {
  this.writer = writer;
 }

 public void setimdbrating(String imdbrating) {
 this.imdbrating=imdbrating;
 }

 public void settoday_view(String today_view) {
 this.today_view=today_view;
 }

 public void settotal_view(String total_view) {
 this.total_view=total_view;
 }
 
 /**
  * Read through getis_collection. It has no setter, so only Gson assigns it, and it is false
  * unless the payload says otherwise.
  */
 public boolean getis_collection() {
  return is_collection;
 }

 public String getads_button_text(){
  return ads_button_text;
 }
 public String getads_detail_text(){
  return ads_detail_text;
 }
 public String getads_id(){
  return ads_id;
 }
 public String getage_group_desc(){
  return age_group_desc;
 }
 public String getage_group_id(){
  return age_group_id;
 }
 public String getage_group_name(){
  return age_group_name;
 }
 public String getcomments_num(){
  return comments_num;
 }
 public String getplayer_watermark(){
  return player_watermark;
 }
 public String getplayer_watermark_link(){
  return player_watermark_link;
 }
 public String getpreview_video_link(){
  return preview_video_link;
 }
 public String getpreview_video_text(){
  return preview_video_text;
 }
 public String getpublication(){
  return publication;
 }
 public String gettmn_price(){
  return tmn_price;
 }
 public String getupdate_text(){
  return update_text;
 }
 public String getuser_bought(){
  return user_bought;
 }
}
