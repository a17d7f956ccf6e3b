/*
 * Describes one playable file of a title, which Gson fills from the JSON keys given in the
 * SerializedName annotations. Its type, address, label, stream key, download address and subtitle
 * list are all kept exactly as received.
 */
package org.selsaza.movie.models.single_details;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Video {

 @Expose
 @SerializedName("file_type")
 private String fileType;
 @Expose
 @SerializedName("file_url")
 private String fileUrl;
 @Expose
 @SerializedName("label")
 private String label;
 @Expose
 @SerializedName("stream_key")
 private String streamKey;
 /**
  * Null when the key is absent, so callers check before iterating. getSubtitle returns this same
  * list object, not a copy.
  */
 @Expose
 @SerializedName("subtitle")
 private List<Subtitle> subtitle = null;
 @Expose
 @SerializedName("video_file_id")
 private String videoFileId;
  /**
   * Read from a separate key from file_url. The two are stored independently, and neither is
   * derived from the other.
   */
  @Expose
 @SerializedName("download_url")
 private String download_url;


 public String getFileType() {
  return fileType;
 }

 public String getFileUrl() {
  return fileUrl;
 }

 public String getLabel() {
  return label;
 }

 public String getStreamKey() {
  return streamKey;
 }

 public List<Subtitle> getSubtitle() {
  return subtitle;
 }

 public String getVideoFileId() {
  return videoFileId;
 }

 public String getdownload_url() {
  return download_url;
 }
 
 
 

 public void setFileType(String fileType) {
  this.fileType = fileType;
 }

 public void setFileUrl(String fileUrl) {
  this.fileUrl = fileUrl;
 }

 public void setLabel(String label) {
  this.label = label;
 }

 public void setStreamKey(String streamKey) {
  this.streamKey = streamKey;
 }

 public void setSubtitle(List<Subtitle> subtitle) {
  this.subtitle = subtitle;
 }

 public void setVideoFileId(String videoFileId) {
  this.videoFileId = videoFileId;
 }

 public void setdownload_url(String download_url) {
  this.download_url = download_url;
 }

}
