/*
 * Holds a status and an otp string, both read-only with no setters.
 */
package com.ralraria.Model;

public class ResendotpModel {

    private String status;
    private String otp;

    public String getStatus() {
        return status;
    }

    public String getOtp() {
        return otp;
    }
}
