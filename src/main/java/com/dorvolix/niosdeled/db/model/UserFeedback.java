/*
 * Holds one feedback request and its reply, filled by Gson from JSON keys named in
 * @SerializedName. The class has only get/set pairs and a toString. The id, queryType and both
 * timestamps are primitives, so missing keys leave them at 0. String fields that are absent stay
 * null.
 */
package com.dorvolix.niosdeled.db.model;

import com.google.gson.annotations.SerializedName;

public class UserFeedback {

    @SerializedName(value = "referenceNo")
    private String referenceNo;

    @SerializedName(value = "queryText")
    private String queryText;

    @SerializedName(value = "userName")
    private String userName;

    @SerializedName(value = "id")
    private int id;

    @SerializedName(value = "requestTimestamp")
    private long requestTimestamp;

    /**
     * The class gives no meaning to the numbers this field holds.
     */
    @SerializedName(value = "queryType")
    private int queryType;

    @SerializedName(value = "email")
    private String email;

    /**
     * Stays null whenever the JSON carries no response key.
     */
    @SerializedName(value = "response")
    private String response;

    /**
     * Stays 0 when the key is missing, just like requestTimestamp.
     */
    @SerializedName(value = "responseTimestamp")
    private long responseTimestamp;

    @SerializedName(value = "mobileNo")
    private String mobileNo;


    public String getEmail() {
        return email;
    }

    public int getId() {
        return id;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getQueryText() {
        return queryText;
    }

    public int getQueryType() {
        return queryType;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public long getRequestTimestamp() {
        return requestTimestamp;
    }

    public String getResponse() {
        return response;
    }

    public long getResponseTimestamp() {
        return responseTimestamp;
    }

    public String getUserName() {
        return userName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setQueryText(String queryText) {
        this.queryText = queryText;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public void setRequestTimestamp(long requestTimestamp) {
        this.requestTimestamp = requestTimestamp;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setResponseTimestamp(long responseTimestamp) {
        this.responseTimestamp = responseTimestamp;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Prints only five of the ten fields: referenceNo, requestTimestamp, queryText, id and
     * queryType. Email, mobileNo, userName, response and responseTimestamp never appear in the
     * output.
     */
    @Override
    public String toString() {
        return "UserFeedback{" +
			"referenceNo = '" + referenceNo + '\'' + 
			",requestTimestamp = '" + requestTimestamp + '\'' + 
			",queryText = '" + queryText + '\'' + 
			",id = '" + id + '\'' + 
			",queryType = '" + queryType + '\'' + 
			"}";
		}
}
