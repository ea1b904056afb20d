/*
 * Holds one app-version record as a mutable bean: Gson fills the fields from JSON using the keys
 * in the SerializedName annotations, and AppVersionDao copies the same fields to and from the
 * app_version table through the getters, setters and the full constructor. Every field is a
 * nullable wrapper, so an absent JSON key or a NULL column stays null.
 */
package com.dorvolix.niosdeled.db.model;

import com.google.gson.annotations.SerializedName;

public class AppVersion {
    /**
     * The JSON key is versionId, but the field and the DAO key column are id; AppVersionDao treats
     * it as the primary key.
     */
    @SerializedName(value = "versionId")
    private Long id;

    @SerializedName(value = "backgroundColor")
    private String backgroundColor;

    @SerializedName(value = "imageName")
    private String imageName;

    /**
     * Read from and written to JSON under the key laguage as spelled; AppVersionDao stores it in
     * the column named language.
     */
    @SerializedName(value = "laguage")
    private Long laguage;

    @SerializedName(value = "imageUrl")
    private String imageUrl;

    @SerializedName(value = "appId")
    private Long appId;

    @SerializedName(value = "changeLog")
    private String changeLog;

    @SerializedName(value = "versionName")
    private String versionName;

    @SerializedName(value = "textColor")
    private String textColor;

    @SerializedName(value = "versionCode")
    private Long versionCode;

    /**
     * No-arg constructor lets Gson create an empty instance and fill the fields afterwards.
     */
    public AppVersion() {
    }

    /**
     * Argument order matches the table's column order, which AppVersionDao.readEntity relies on
     * when it passes cursor values positionally.
     */
    public AppVersion(Long id, String backgroundColor, String imageName, Long laguage, String imageUrl, Long appId, String changeLog, String versionName, String textColor, Long versionCode) {
        this.id = id;
        this.backgroundColor = backgroundColor;
        this.imageName = imageName;
        this.laguage = laguage;
        this.imageUrl = imageUrl;
        this.appId = appId;
        this.changeLog = changeLog;
        this.versionName = versionName;
        this.textColor = textColor;
        this.versionCode = versionCode;
    }

    public Long getAppId() {
        return appId;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getChangeLog() {
        return changeLog;
    }

    public Long getId() {
        return id;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Long getLaguage() {
        return laguage;
    }

    public String getTextColor() {
        return textColor;
    }

    public Long getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setChangeLog(String changeLog) {
        this.changeLog = changeLog;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLaguage(Long laguage) {
        this.laguage = laguage;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setVersionCode(Long versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Prints only the id, change log, version name and version code; colors, images, language and
     * appId are left out.
     */
    @Override
    public String toString() {
        return "AppVersion{" +
                "versionId=" + id +
                ", changeLog='" + changeLog + '\'' +
                ", versionName='" + versionName + '\'' +
                ", versionCode=" + versionCode +
                '}';
    }
}
