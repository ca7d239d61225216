/*
 * Carries one game's fields as strings: id, name, open and close times, time, time slot, statuses
 * and result. No constructor or setter assigns them, so only reflection, such as a JSON mapper
 * matching field names, can fill them. Renaming a snake_case field changes which key fills it, and
 * any field left unfilled reads as null through its getter.
 */
package com.ralraria.modeladmin;

public class BazarGameModel {

    private String status;
    private String game_id;
    private String game_name;
    private String open_time;
    private String close_time;
    private String opentime_status;
    private String time;
    private String time_slot;
    private String time_status;
    private String result;

    public String getStatus() {
        return status;
    }

    public String getGameId() {
        return game_id;
    }

    public String getGameName() {
        return game_name;
    }

    public String getOpenTime() {
        return open_time;
    }

    public String getCloseTime() {
        return close_time;
    }

    public String getOpentimeStatus() {
        return opentime_status;
    }

    public String getTime() {
        return time;
    }

    public String getTimeSlot() {
        return time_slot;
    }

    public String getTimeStatus() {
        return time_status;
    }

    public String getResult() {
        return result;
    }
}
