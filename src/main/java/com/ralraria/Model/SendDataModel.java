/*
 * Holds a status and two separate text fields, mesg and message. Each has its own getter, and
 * neither falls back to the other.
 */
package com.ralraria.Model;

public class SendDataModel {

    private String status;
    private String mesg;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMesg() {
        return mesg;
    }

    public String getMessage() {
        return message;
    }
}
