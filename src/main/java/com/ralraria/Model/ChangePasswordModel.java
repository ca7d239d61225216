/*
 * Holds a status and a message as strings, both read-only with no setters or constructor.
 */
package com.ralraria.Model;

public class ChangePasswordModel {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
