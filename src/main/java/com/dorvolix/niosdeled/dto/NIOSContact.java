/*
 * Read-only Gson target for a state coordinator's contact: state, name, mobile, phone and email,
 * all filled only by deserialization.
 */
package com.dorvolix.niosdeled.dto;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the asset statecoordinator.json.
 */
public class NIOSContact {

    @SerializedName(value = "state")
    private String state;

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "mobile")
    private String mobile;

    @SerializedName(value = "phone")
    private String phone;

    @SerializedName(value = "email")
    private String email;

    public String getState() {
        return state;
    }

    public String getName() {
        return name;
    }

    /**
     * Numbers are kept as strings, so any leading zeros or formatting in the JSON stay as written.
     */
    public String getMobile() {
        return mobile;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }
}
