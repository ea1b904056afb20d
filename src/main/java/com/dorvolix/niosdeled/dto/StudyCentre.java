/*
 * A plain holder for one study centre's code, name, address and coordinator contact details, with
 * get/set pairs and a toString that prints all seven fields. It has no @SerializedName
 * annotations, so any reflection-based mapping would go by the field names as written. id is a
 * primitive int that defaults to 0, while the String fields default to null.
 */
package com.dorvolix.niosdeled.dto;

public class StudyCentre {

    private String code;

    private String address;

    private String coordinatorMobile;

    private String name;

    /**
     * 0 here is the default value, not necessarily a real id.
     */
    private int id;

    private String coordinatorName;

    private String coordinatorEmail;

    public String getAddress() {
        return address;
    }

    public String getCode() {
        return code;
    }

    public String getCoordinatorEmail() {
        return coordinatorEmail;
    }

    public String getCoordinatorMobile() {
        return coordinatorMobile;
    }

    public String getCoordinatorName() {
        return coordinatorName;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCoordinatorEmail(String coordinatorEmail) {
        this.coordinatorEmail = coordinatorEmail;
    }

    public void setCoordinatorMobile(String coordinatorMobile) {
        this.coordinatorMobile = coordinatorMobile;
    }

    public void setCoordinatorName(String coordinatorName) {
        this.coordinatorName = coordinatorName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Contact fields appear in the output too, so anything that logs this object records them.
     */
    @Override
    public String toString() {
        return "StudyCentre{" +
			"code = '" + code + '\'' + 
			",address = '" + address + '\'' + 
			",coordinatorMobile = '" + coordinatorMobile + '\'' + 
			",name = '" + name + '\'' + 
			",id = '" + id + '\'' + 
			",coordinatorName = '" + coordinatorName + '\'' + 
			",coordinatorEmail = '" + coordinatorEmail + '\'' + 
			"}";
		}
}
