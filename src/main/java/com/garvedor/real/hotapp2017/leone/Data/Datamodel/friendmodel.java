/*
 * Carries a user's image reference, name and id as three strings. The fields are public, so code
 * can read or write them directly, and the accessors add no checks.
 */
package com.garvedor.real.hotapp2017.leone.Data.Datamodel;

public class friendmodel {


    public String getUserimage() {
        return userimage;
    }

    public void setUserimage(String userimage) {
        this.userimage = userimage;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsernameId() {
        return usernameId;
    }

    public void setUsernameId(String usernameId) {
        this.usernameId = usernameId;
    }

    public String userimage;
    public String username;
    public String usernameId;

}
