/*
 * Read-only Gson target for a nodal officer's contact. Unlike NIOSContact it has no separate phone
 * field.
 */
package com.dorvolix.niosdeled.dto;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the asset nodalofficer.json.
 */
public class NodalContact {

    @SerializedName(value = "state")
    private String state;

    /**
     * One JSON key holds both name and designation, and the two are not split here.
     */
    @SerializedName(value = "namedesignation")
    private String namedesignation;

    @SerializedName(value = "mobile")
    private String mobile;

    @SerializedName(value = "email")
    private String email;

    public String getState() {
        return state;
    }

    public String getNamedesignation() {
        return namedesignation;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }
}
