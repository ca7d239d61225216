package com.ralraria.Model;

public class WhatsAppModel {

    private String status;
    private String number;
    private String teligram;

    public String getStatus() {
        return status;
    }

    public String getNumber() {
        return number;
    }

    public String getTeligram() {
        return teligram;
    }
}
