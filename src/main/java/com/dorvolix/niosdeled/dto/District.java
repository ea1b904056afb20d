/*
 * Read-only Gson target for one district: a numeric id and a name, filled only by deserialization
 * because it has no setters.
 */
package com.dorvolix.niosdeled.dto;

import com.google.gson.annotations.SerializedName;

public class District {

    @SerializedName(value = "districtId")
    private int districtId;

    @SerializedName(value = "districtName")
    private String districtName;

    public int getDistrictId() {
        return districtId;
    }

    public String getDistrictName() {
        return districtName;
    }
}
