/*
 * Holds a status and an OTP string, exposed only through getters.
 */
package com.ralraria.modeladmin;

public class CheckOtpModel {

    private String status;
    private String otp;

    public String getStatus() {
        return status;
    }

    public String getOtp() {
        return otp;
    }
}
