/*
 * Holds a status, a message and a user's id, full name, email, mobile, password and role as
 * strings. With no constructor or setter, only reflection can set them. Any field left unset reads
 * as null through its getter.
 */
package com.ralraria.modeladmin;

public class LoginModel {

    private String status;
    private String message;
    private String user_id;
    private String fullname;
    private String email;
    private String mobile;
    private String password;
    private String role;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUserId() {
        return user_id;
    }

    public String getFullname() {
        return fullname;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public String getRole() {
        return role;
    }
}
