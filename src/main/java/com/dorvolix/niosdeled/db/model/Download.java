/*
 * Holds one download entry as a mutable bean; Gson fills it using JSON keys equal to the field
 * names, and DownloadDao stores the same six fields in the download table.
 */
package com.dorvolix.niosdeled.db.model;

import com.google.gson.annotations.SerializedName;

public class Download {

    /**
     * Primary key in DownloadDao; null until SQLite assigns a rowid on insert or a value comes
     * from JSON.
     */
    @SerializedName(value = "id")
    private Long id;

    @SerializedName(value = "backgroundColor")
    private String backgroundColor;

    @SerializedName(value = "link")
    private String link;

    @SerializedName(value = "language")
    private Long language;

    @SerializedName(value = "title")
    private String title;

    @SerializedName(value = "downloadCategory")
    private Long downloadCategory;

    /**
     * Lets Gson create an instance before filling the fields.
     */
    public Download() {
    }

    /**
     * Argument order matches the download columns, which DownloadDao.readEntity passes
     * positionally.
     */
    public Download(Long id, String backgroundColor, String link, Long language, String title, Long downloadCategory) {
        this.id = id;
        this.backgroundColor = backgroundColor;
        this.link = link;
        this.language = language;
        this.title = title;
        this.downloadCategory = downloadCategory;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public Long getDownloadCategory() {
        return downloadCategory;
    }

    public Long getId() {
        return id;
    }

    public Long getLanguage() {
        return language;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setDownloadCategory(Long downloadCategory) {
        this.downloadCategory = downloadCategory;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLanguage(Long language) {
        this.language = language;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Every value is wrapped in quotes, numbers and nulls included: id 7 prints as id = '7' and a
     * missing title as title = 'null'.
     */
    @Override
    public String toString() {
        return "Download{" +
                "backgroundColor = '" + backgroundColor + '\'' +
                ",link = '" + link + '\'' +
                ",language = '" + language + '\'' +
                ",id = '" + id + '\'' +
                ",title = '" + title + '\'' +
                ",downloadCategory = '" + downloadCategory + '\'' +
                "}";
    }
}
