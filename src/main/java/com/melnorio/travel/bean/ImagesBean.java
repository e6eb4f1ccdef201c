/*
 * Holds four string forms of one image, a basic value, a local path, a thumbnail and a url, each
 * with a getter and setter and no checks; being Serializable lets it sit inside serialized
 * objects.
 */
package com.melnorio.travel.bean;

import java.io.Serializable;

public class ImagesBean implements Serializable {
    private String basic;
    private String localpath;
    private String thumb;
    private String url;

    public String getBasic() {
        return basic;
    }

    public void setBasic(String basic) {
        this.basic = basic;
    }

    public String getLocalpath() {
        return localpath;
    }

    public void setLocalpath(String localpath) {
        this.localpath = localpath;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
