/*
 * Read-only id, image and name of a spot; lacking setters, its fields are filled only
 * reflectively, as by Gson.
 */
package com.melnorio.travel.bean;

public class SpotsBean {
    private String id;
    private String image;
    private String name;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
