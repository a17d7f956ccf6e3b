/*
 * Holds a star's id, name and picture url as plain strings, filled through the setters by whoever
 * builds the cast list.
 */
package org.selsaza.movie.models;

/**
 * A star as the cast lists show it.
 */
public class CastCrew {
    private String id;
    private String name;
    private String imageUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
