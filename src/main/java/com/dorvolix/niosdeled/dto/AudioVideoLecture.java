/*
 * Describes one lecture entry that Gson fills from JSON keys named in @SerializedName. All numeric
 * fields use boxed Long, so a missing key leaves them null rather than 0, and callers must check
 * for null before unboxing. The class overrides no toString, so printing it shows Object's default
 * identity text.
 */
package com.dorvolix.niosdeled.dto;

import com.google.gson.annotations.SerializedName;

public class AudioVideoLecture {

    /**
     * The class gives no meaning to these numbers, so callers decide how to interpret them.
     */
    @SerializedName(value = "mediaType")
    private Long mediaType;

    @SerializedName(value = "duration")
    private String duration;

    /**
     * flag2 is a Long, while flag1 and flag3 are Strings, so each JSON value must suit the type of
     * its own field.
     */
    @SerializedName(value = "flag2")
    private Long flag2;

    @SerializedName(value = "flag3")
    private String flag3;

    @SerializedName(value = "unitNo")
    private Long unitNo;

    /**
     * Held as a String rather than a boolean, so callers have to compare the text.
     */
    @SerializedName(value = "isActive")
    private String isActive;

    @SerializedName(value = "courseCode")
    private String courseCode;

    @SerializedName(value = "weekNo")
    private Long weekNo;

    @SerializedName(value = "flag1")
    private String flag1;

    @SerializedName(value = "lectureNo")
    private Long lectureNo;

    @SerializedName(value = "remarks")
    private String remarks;

    @SerializedName(value = "topicName")
    private String topicName;

    @SerializedName(value = "author")
    private String author;

    /**
     * Unboxing this while it is null throws a NullPointerException.
     */
    @SerializedName(value = "language")
    private Long language;

    /**
     * The id is a String here, while CourseTelecastSchedule and OnlineCourse use Long ids.
     */
    @SerializedName(value = "id")
    private String id;

    public String getAuthor() {
        return author;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public String getDuration() {
        return duration;
    }

    public String getFlag1() {
        return flag1;
    }

    public Long getFlag2() {
        return flag2;
    }

    public String getFlag3() {
        return flag3;
    }

    public String getId() {
        return id;
    }

    public String getIsActive() {
        return isActive;
    }

    public Long getLanguage() {
        return language;
    }

    public Long getLectureNo() {
        return lectureNo;
    }

    public Long getMediaType() {
        return mediaType;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getTopicName() {
        return topicName;
    }

    public Long getUnitNo() {
        return unitNo;
    }

    public Long getWeekNo() {
        return weekNo;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFlag1(String flag1) {
        this.flag1 = flag1;
    }

    public void setFlag2(Long flag2) {
        this.flag2 = flag2;
    }

    public void setFlag3(String flag3) {
        this.flag3 = flag3;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setLanguage(Long language) {
        this.language = language;
    }

    public void setLectureNo(Long lectureNo) {
        this.lectureNo = lectureNo;
    }

    public void setMediaType(Long mediaType) {
        this.mediaType = mediaType;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setUnitNo(Long unitNo) {
        this.unitNo = unitNo;
    }

    public void setWeekNo(Long weekNo) {
        this.weekNo = weekNo;
    }
}
