/*
 * Holds one HTML document record as a mutable bean that Gson fills from the JSON keys given in the
 * SerializedName annotations. Two instances count as equal when documentId and fileName match, and
 * hashCode combines the same two fields, so equals and hashCode agree; the colors, images,
 * language, app id and content take no part in equality.
 */
package com.dorvolix.niosdeled.db.model;

import com.google.gson.annotations.SerializedName;

public class HtmlDoc {

    @SerializedName(value = "documentId")
    private Long documentId;

    @SerializedName(value = "backgroundColor")
    private String backgroundColor;

    @SerializedName(value = "fileName")
    private String fileName;

    @SerializedName(value = "imageName")
    private String imageName;

    @SerializedName(value = "laguage")
    private Long laguage;

    @SerializedName(value = "imageUrl")
    private String imageUrl;

    @SerializedName(value = "appId")
    private Long appId;

    @SerializedName(value = "textColor")
    private String textColor;

    @SerializedName(value = "content")
    private String content;

    public HtmlDoc() {
    }

    public HtmlDoc(Long documentId, String backgroundColor, String fileName, String imageName, Long laguage, String imageUrl, Long appId, String textColor, String content) {
        this.documentId = documentId;
        this.backgroundColor = backgroundColor;
        this.fileName = fileName;
        this.imageName = imageName;
        this.laguage = laguage;
        this.imageUrl = imageUrl;
        this.appId = appId;
        this.textColor = textColor;
        this.content = content;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference short-circuits to true; any non-HtmlDoc, null included, gives false
        // since instanceof is false for null.
        if (this == obj)
            return true;
        else if (!(obj instanceof HtmlDoc))
            return false;
        else {
            HtmlDoc htmlDoc = (HtmlDoc) obj;
            // Calls equals on this object's documentId and fileName, so both must be non-null here
            // or a NullPointerException is thrown; the other object's fields may be null.
            return this.getDocumentId().equals(htmlDoc.getDocumentId()) && this.getFileName().equals(htmlDoc.getFileName());
        }
    }

    public Long getAppId() {
        return appId;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getContent() {
        return content;
    }

    public Long getDocumentId() {
        return documentId;
    }

    public String getFileName() {
        return fileName;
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

    @Override
    public int hashCode() {
        // Worked example: documentId 2 hashes to 2 and fileName "a" to 97, giving 31 * 2 + 97 =
        // 159; like equals it needs both fields non-null.
        return 31 * this.getDocumentId().hashCode() + this.getFileName().hashCode();
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Changing documentId or fileName changes equality and the hash, so an instance already stored
     * in a hash set or map can no longer be found under its old key.
     */
    public void setDocumentId(Long documentId) {
        this.documentId = documentId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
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

    @Override
    public String toString() {
        // Shows only documentId, background color and file name; the content is left out.
        return "HtmlDoc{" +
                "documentId=" + documentId +
                ", backgroundColor='" + backgroundColor + '\'' +
                ", fileName='" + fileName + '\'' +
                '}';
    }
}
