/*
 * Holds one friend entry (two ids, name, image, device id and status) as strings.
 */
package com.garvedor.real.hotapp2017.leone.Data.DataClasses;

public class Friendmodel {

    /**
     * These fields are public, so code can read or write them directly as well as through the
     * getters and setters below, and both routes see the same value.
     */
    public String usernameId;
    public String usermodelId;
    public String username;
    public String userimage;
    /**
     * status is free text; no fixed set of values is enforced here.
     */
    public String deviceId;
    public String status;


    public String getDeviceId() {
        return deviceId;
    }

    public String getStatus() {
        return status;
    }

    public String getUserimage() {
        return userimage;
    }

    public String getUsermodelId() {
        return usermodelId;
    }

    public String getUsername() {
        return username;
    }

    public String getUsernameId() {
        return usernameId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserimage(String userimage) {
        this.userimage = userimage;
    }

    public void setUsermodelId(String usermodelId) {
        this.usermodelId = usermodelId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUsernameId(String usernameId) {
        this.usernameId = usernameId;
    }
}
