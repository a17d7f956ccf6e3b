/*
 * Room entity for one continue-watching record. Room builds rows through the empty constructor and
 * fills the columns, while app code uses the full constructor, which @Ignore hides from Room. The
 * content id is the primary key, so the table holds one row per title.
 */
package app.continuewatching;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One row of the continue_watching table: a title the user started, keyed by its content id.
 */
@Entity(tableName = "continue_watching")
public class WatchHistoryItem {

    /**
     * Must not be null, and it is unique across the table. DetailsActivity passes the title id
     * here, not the file id of a server or episode.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "content_id")
    private String contentId;

    /**
     * name and vType are public fields with no accessors, so Room and callers read and write them
     * directly.
     */
    @ColumnInfo(name = "name")
    public String name;

    @ColumnInfo(name = "image_url")
    private String imageUrl;

    /**
     * Fraction of the stream watched, from 0 to 1. saveHistory gives position over duration, for
     * example 30000 of 120000 ms gives 0.25, and it gives 0 when the duration is unknown.
     */
    @ColumnInfo(name = "progress")
    private float progress;

    /**
     * The playback position in milliseconds, as the player reported it when the row was saved.
     */
    @ColumnInfo(name = "position")
    private long position;

    @ColumnInfo(name = "stream_url")
    private String streamUrl;

    @ColumnInfo(name = "type")
    private String type;

    @ColumnInfo(name = "v_type")
    public String vType;

    public WatchHistoryItem() {
    }

    @Ignore
    public WatchHistoryItem(@NonNull String contentId, String name, String imageUrl, float progress, long position,
                            String streamUrl, String type, String vType) {
        this.contentId = contentId;
        this.name = name;
        this.imageUrl = imageUrl;
        this.progress = progress;
        this.position = position;
        this.streamUrl = streamUrl;
        this.type = type;
        this.vType = vType;
    }

    @NonNull
    public String getContentId() {
        return contentId;
    }

    public void setContentId(@NonNull String contentId) {
        this.contentId = contentId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
