/*
 * Mutable holder for one entry's id, digit, point, game_status and two totals, all kept as
 * strings. Every setter stores the given reference directly, with no checks, so numeric-looking
 * values are never parsed or range-checked here.
 */
package com.ralraria.Model;

public class RegistrationDataModel {

    private String id;
    private String digit;
    private String point;
    private String game_status;
    private String total_Game_number;
    private String total_Amount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDigit() {
        return digit;
    }

    public void setDigit(String digit) {
        this.digit = digit;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getGame_status() {
        return game_status;
    }

    public void setGame_status(String game_status) {
        this.game_status = game_status;
    }

    /**
     * The totals use the capitalised field names total_Game_number and total_Amount, and their
     * setters follow that spelling.
     */
    public void setTotal_Game_number(String total_Game_number) {
        this.total_Game_number = total_Game_number;
    }

    public void setTotal_Amount(String total_Amount) {
        this.total_Amount = total_Amount;
    }
}
