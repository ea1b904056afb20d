/*
 * Holds one update-feed item that Gson fills from JSON, matching each field to the key named in
 * its @SerializedName. The class has plain get/set pairs and no logic of its own, and toString
 * prints all eleven fields. The int and long fields are primitives, so a key missing from the JSON
 * leaves them 0 rather than null.
 */
package com.dorvolix.niosdeled.db.model;

import com.google.gson.annotations.SerializedName;

public class UpdateFeed {

    @SerializedName(value = "backgroundColor")
    private String backgroundColor;

    @SerializedName(value = "imageName")
    private String imageName;

    @SerializedName(value = "feedLink")
    private String feedLink;

    /**
     * The JSON key is spelled laguage, exactly like the field, so a payload that sends language
     * leaves this at 0.
     */
    @SerializedName(value = "laguage")
    private int laguage;

    @SerializedName(value = "imageUrl")
    private String imageUrl;

    /**
     * Declared as int here, while HtmlDoc stores its app id as a Long. A value larger than the int
     * range will not fit this field.
     */
    @SerializedName(value = "appId")
    private int appId;

    /**
     * A missing key gives 0, which cannot be told apart from a real timestamp of 0.
     */
    @SerializedName(value = "publishTimestamp")
    private long publishTimestamp;

    @SerializedName(value = "description")
    private String description;

    /**
     * A primitive int, so a missing id reads as 0.
     */
    @SerializedName(value = "id")
    private int id;

    @SerializedName(value = "feedTitle")
    private String feedTitle;

    @SerializedName(value = "textColor")
    private String textColor;

    public int getAppId() {
        return appId;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getDescription() {
        return description;
    }

    public String getFeedLink() {
        return feedLink;
    }

    public String getFeedTitle() {
        return feedTitle;
    }

    public int getId() {
        return id;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLaguage() {
        return laguage;
    }

    public long getPublishTimestamp() {
        return publishTimestamp;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFeedLink(String feedLink) {
        this.feedLink = feedLink;
    }

    public void setFeedTitle(String feedTitle) {
        this.feedTitle = feedTitle;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLaguage(int laguage) {
        this.laguage = laguage;
    }

    public void setPublishTimestamp(long publishTimestamp) {
        this.publishTimestamp = publishTimestamp;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    /**
     * Every value is wrapped in single quotes, numbers included, and a null String field prints as
     * the word null.
     */
    @Override
    public String toString() {
        return "UpdateFeed{" +
			"backgroundColor = '" + backgroundColor + '\'' + 
			",imageName = '" + imageName + '\'' + 
			",feedLink = '" + feedLink + '\'' + 
			",laguage = '" + laguage + '\'' + 
			",imageUrl = '" + imageUrl + '\'' + 
			",appId = '" + appId + '\'' + 
			",publishTimestamp = '" + publishTimestamp + '\'' + 
			",description = '" + description + '\'' + 
			",id = '" + id + '\'' + 
			",feedTitle = '" + feedTitle + '\'' + 
			",textColor = '" + textColor + '\'' + 
			"}";
		}
}
