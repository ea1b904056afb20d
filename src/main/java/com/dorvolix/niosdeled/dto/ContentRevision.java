/*
 * Holds a single boxed contentRevisionNo that Gson reads from JSON, which stays null when the key
 * is missing, plus a toString that prints it.
 */
package com.dorvolix.niosdeled.dto;

import com.google.gson.annotations.SerializedName;

public class ContentRevision {

    @SerializedName(value = "contentRevisionNo")
    private Long contentRevisionNo;

    public Long getContentRevisionNo() {
        return contentRevisionNo;
    }

    public void setContentRevisionNo(Long contentRevisionNo) {
        this.contentRevisionNo = contentRevisionNo;
    }

    @Override
    public String toString() {
        return "ContentRevision{" +
			"contentRevisionNo = '" + contentRevisionNo + '\'' + 
			"}";
		}
}
