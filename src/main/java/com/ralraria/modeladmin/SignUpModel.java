/*
 * Holds status, message, OTP and mobile strings. With no setters, only reflection can set them,
 * and unset ones read as null.
 */
package com.ralraria.modeladmin;

public class SignUpModel {

    private String status;
    private String message;
    private String otp;
    private String mobile;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getOtp() {
        return otp;
    }

    public String getMobile() {
        return mobile;
    }
}
