/*
 * Holds one online course that Gson fills from JSON keys named in @SerializedName. startDate and
 * endDate are parsed as Date using the parsing Gson instance's date format. The class has get/set
 * pairs and a toString that lists all seven fields.
 */
package com.dorvolix.niosdeled.dto;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class OnlineCourse {

    /**
     * Nothing checks that endDate comes after startDate, and either one may be null.
     */
    @SerializedName(value = "endDate")
    private Date endDate;

    @SerializedName(value = "courseName")
    private String courseName;

    @SerializedName(value = "link")
    private String link;

    @SerializedName(value = "startDate")
    private Date startDate;

    @SerializedName(value = "courseCode")
    private String courseCode;

    /**
     * A boxed Long, so it is null when the JSON has no id.
     */
    @SerializedName(value = "id")
    private Long id;

    @SerializedName(value = "courseCoordinator")
    private String courseCoordinator;

    public String getCourseCode() {
        return courseCode;
    }

    public String getCourseCoordinator() {
        return courseCoordinator;
    }

    public String getCourseName() {
        return courseName;
    }

    public Date getEndDate() {
        return endDate;
    }

    public Long getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public void setCourseCoordinator(String courseCoordinator) {
        this.courseCoordinator = courseCoordinator;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * Both dates print through Date.toString, which uses the JVM's default time zone.
     */
    @Override
    public String toString() {
        return "OnlineCourse{" +
			"courseName = '" + courseName + '\'' + 
			",endDate = '" + endDate + '\'' + 
			",courseCode = '" + courseCode + '\'' + 
			",link = '" + link + '\'' + 
			",id = '" + id + '\'' + 
			",startDate = '" + startDate + '\'' + 
			",courseCoordinator = '" + courseCoordinator + '\'' + 
			"}";
		}
}
