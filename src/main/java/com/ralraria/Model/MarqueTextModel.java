/*
 * Holds a status and a notice string, both read-only and never assigned within the class.
 */
package com.ralraria.Model;

public class MarqueTextModel {

    private String status;
    private String notice;

    public String getStatus() {
        return status;
    }

    public String getNotice() {
        return notice;
    }
}
