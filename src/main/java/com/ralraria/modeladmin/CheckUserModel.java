/*
 * Holds a status and a message, exposed only through getters.
 */
package com.ralraria.modeladmin;

public class CheckUserModel {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
