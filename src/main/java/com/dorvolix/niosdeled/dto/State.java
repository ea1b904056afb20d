/*
 * Read-only Gson target for a state: a numeric id and a name, filled only by deserialization.
 */
package com.dorvolix.niosdeled.dto;

import com.google.gson.annotations.SerializedName;

public class State {

    @SerializedName(value = "id")
    private int id;

    @SerializedName(value = "name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
