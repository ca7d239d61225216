/*
 * Holds a status, a number, a teligram value and a message, all read-only strings.
 */
package com.ralraria.Model;

public class WhatsAppModel {

    private String status;
    private String number;
    private String teligram;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getNumber() {
        return number;
    }

    public String getTeligram() {
        return teligram;
    }

    public String getMessage() {
        return message;
    }
}
