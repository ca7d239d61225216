/*
 * Holds a status, an apk value and a version, all strings that are only read and never parsed
 * here.
 */
package com.ralraria.Model;

public class NewUpdateModel {

    private String status;
    private String apk;
    private String version;

    public String getStatus() {
        return status;
    }

    public String getApk() {
        return apk;
    }

    public String getVersion() {
        return version;
    }
}
