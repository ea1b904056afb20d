/*
 * Holds one telecast schedule entry that Gson fills from JSON keys named in @SerializedName. Only
 * telecastDate becomes a parsed Date, and its accepted string format depends on how the Gson
 * instance that parses it was configured. Day and times stay as the raw strings. id and language
 * are boxed Longs, so they stay null when the key is missing.
 */
package com.dorvolix.niosdeled.dto;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class CourseTelecastSchedule {

    /**
     * A JSON date string that does not match the parsing Gson's date format makes the parse fail.
     */
    @SerializedName(value = "telecastDate")
    private Date telecastDate;

    @SerializedName(value = "subject")
    private String subject;

    @SerializedName(value = "courseCode")
    private String courseCode;

    @SerializedName(value = "topic")
    private String topic;

    @SerializedName(value = "language")
    private Long language;

    /**
     * Kept as text and not checked against telecastDate.
     */
    @SerializedName(value = "telecastDay")
    private String telecastDay;

    @SerializedName(value = "id")
    private Long id;

    /**
     * Neither this nor repeatTelecastTime is parsed, so comparing or sorting them is plain string
     * comparison.
     */
    @SerializedName(value = "telecastTime")
    private String telecastTime;

    @SerializedName(value = "courseCoordinator")
    private String courseCoordinator;

    @SerializedName(value = "repeatTelecastTime")
    private String repeatTelecastTime;

    public String getCourseCode() {
        return courseCode;
    }

    public String getCourseCoordinator() {
        return courseCoordinator;
    }

    public Long getId() {
        return id;
    }

    public Long getLanguage() {
        return language;
    }

    public String getRepeatTelecastTime() {
        return repeatTelecastTime;
    }

    public String getSubject() {
        return subject;
    }

    public Date getTelecastDate() {
        return telecastDate;
    }

    public String getTelecastDay() {
        return telecastDay;
    }

    public String getTelecastTime() {
        return telecastTime;
    }

    public String getTopic() {
        return topic;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public void setCourseCoordinator(String courseCoordinator) {
        this.courseCoordinator = courseCoordinator;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLanguage(Long language) {
        this.language = language;
    }

    public void setRepeatTelecastTime(String repeatTelecastTime) {
        this.repeatTelecastTime = repeatTelecastTime;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTelecastDate(Date telecastDate) {
        this.telecastDate = telecastDate;
    }

    public void setTelecastDay(String telecastDay) {
        this.telecastDay = telecastDay;
    }

    public void setTelecastTime(String telecastTime) {
        this.telecastTime = telecastTime;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    /**
     * The Date prints through Date.toString, which uses the JVM's default time zone.
     */
    @Override
    public String toString() {
        return "CourseTelecastSchedule{" +
			"telecastDate = '" + telecastDate + '\'' + 
			",subject = '" + subject + '\'' + 
			",courseCode = '" + courseCode + '\'' + 
			",topic = '" + topic + '\'' + 
			",language = '" + language + '\'' + 
			",telecastDay = '" + telecastDay + '\'' + 
			",id = '" + id + '\'' + 
			",telecastTime = '" + telecastTime + '\'' + 
			",courseCoordinator = '" + courseCoordinator + '\'' + 
			",repeatTelecastTime = '" + repeatTelecastTime + '\'' + 
			"}";
		}
}
