/*
 * Holds a user profile as read-only strings: status, name, mobile, email and uniqueid, then three
 * payment-handle fields, then bank details. The bank details are account number, branch, ifsccode
 * and bank name. Nothing in the class assigns or checks these values.
 */
package com.ralraria.Model;

public class UserprofileModel {

    private String status;
    private String fullname;
    private String mobile;
    private String email;
    private String uniqueid;
    private String phonepe;
    private String googlepay;
    private String paytm;
    /**
     * The bank getters keep the underscore spelling of their fields, as in getAccount_no and
     * getBank_name.
     */
    private String account_no;
    private String branch;
    private String ifsccode;
    private String bank_name;

    public String getStatus() {
        return status;
    }

    public String getFullname() {
        return fullname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getUniqueid() {
        return uniqueid;
    }

    public String getPhonepe() {
        return phonepe;
    }

    public String getGooglepay() {
        return googlepay;
    }

    public String getPaytm() {
        return paytm;
    }

    public String getAccount_no() {
        return account_no;
    }

    public String getBranch() {
        return branch;
    }

    public String getIfsccode() {
        return ifsccode;
    }

    public String getBank_name() {
        return bank_name;
    }
}
