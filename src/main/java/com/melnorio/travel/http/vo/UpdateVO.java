/*
 * Describes an available app update: download link, change text, version code and name, and
 * whether the update is forced.
 */
package com.melnorio.travel.http.vo;

public class UpdateVO {
    private String downloadUrl;
    private boolean forceUpdate;
    private String updateContent;
    /**
     * versionCode is a String, so comparing versions needs parsing; as text, "10" sorts before
     * "9".
     */
    private String versionCode;
    private String versionName;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean getForceUpdate() {
        return forceUpdate;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }
}
