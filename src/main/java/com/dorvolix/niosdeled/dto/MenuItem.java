/*
 * A plain holder for one menu entry, built in code through its constructors. It has no Gson
 * annotations. Only the five-argument constructor sets id. description, descriptionColor and
 * imageURL can only be set through setters, so every constructor leaves them null.
 */
package com.dorvolix.niosdeled.dto;

public class MenuItem {
    private String backgroundColor;
    private String imageName;
    /**
     * Kept separate from imageName, and no constructor sets it.
     */
    private String imageURL;
    private String description;
    private String descriptionColor;
    private Long id;
    private String title;
    private String textColor;

    /**
     * Leaves every field null, so it is meant to be filled through setters.
     */
    public MenuItem(){

    }

    public MenuItem(Long id, String title, String imageName, String textColor, String backgroundColor){
        this.id = id;
        this.title = title;
        this.imageName = imageName;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;

    }

    /**
     * textColor and backgroundColor stay null, so code that reads them must handle null.
     */
    public MenuItem(String title, String imageName) {
        this.title = title;
        this.imageName = imageName;
    }

    public MenuItem(String title, String imageName, String textColor) {
        this.title = title;
        this.imageName = imageName;
        this.textColor = textColor;
    }

    /**
     * Sets the same fields as the five-argument constructor except id, which stays null.
     */
    public MenuItem(String title, String imageName, String textColor, String backgroundColor) {
        this.title = title;
        this.imageName = imageName;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionColor() {
        return descriptionColor;
    }

    public Long getId() {
        return id;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTitle() {
        return title;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionColor(String descriptionColor) {
        this.descriptionColor = descriptionColor;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
