/*
 * Carries the reply to an OTP request; ForgetPasswordActivity treats status "1" as success and
 * keeps otp for comparison, else it shows message.
 */
package com.ralraria.Model;

public class ForgotPasswordModel {

    private String status;
    private String message;
    private String otp;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getOtp() {
        return otp;
    }
}
