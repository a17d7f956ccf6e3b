/*
 * Plain holder filled by setters; the row's titles are CommonModels entries kept in list.
 */
package org.selsaza.movie.models;

import java.util.List;

/**
 * A featured genre row of the home screen with the titles it shows.
 */
public class GenreModel {
    private String id;
    private String name;
    private String image;
    private String description;
    private List<CommonModels> list;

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

    /**
     * image has a setter but no getter, so this class never hands the value back.
     */
    public void setimage(String image) {
        this.image = image;
    }

    public String getdescription() {
        return description;
    }

    public void setdescription(String description) {
        this.description = description;
    }

    public List<CommonModels> getList() {
        return list;
    }

    /**
     * Stores the given list itself, and getList returns that same reference.
     */
    public void setList(List<CommonModels> list) {
        this.list = list;
    }
}
