/*
 * Carries one game's fields as strings, like BazarGameModel but with game_status and fildonoff in
 * place of time_slot and time_status. With no constructor or setter, only reflection can fill the
 * fields, matching them by their snake_case names. Any field left unfilled reads as null through
 * its getter.
 */
package com.ralraria.modeladmin;

public class GameModel {

    private String status;
    private String game_id;
    private String game_name;
    private String open_time;
    private String close_time;
    private String opentime_status;
    private String game_status;
    private String time;
    private String result;
    private String fildonoff;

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

    public String getGameStatus() {
        return game_status;
    }

    public String getTime() {
        return time;
    }

    public String getResult() {
        return result;
    }

    public String getFildonoff() {
        return fildonoff;
    }
}
