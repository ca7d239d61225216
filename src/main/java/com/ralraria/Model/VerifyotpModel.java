/*
 * Holds a single status string, which is read-only and never assigned within the class.
 */
package com.ralraria.Model;

public class VerifyotpModel {

    private String status;

    public String getStatus() {
        return status;
    }
}
