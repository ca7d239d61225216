/*
 * Holds one fildonoff string, readable but never assigned within the class itself.
 */
package com.ralraria.Model;

public class FiledonoffModel {

    private String fildonoff;

    public String getFildonoff() {
        return fildonoff;
    }
}
