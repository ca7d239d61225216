/*
 * Holds one game history entry as plain strings: status, message, game name and type, date,
 * number, point and balancegame, all read-only and unparsed.
 */
package com.ralraria.Model;

public class GameHistoryModel {

    private String status;
    private String message;
    /**
     * A converter that matches field names would look for game_name and game_type, not the
     * camel-case names the getters use.
     */
    private String game_name;
    private String game_type;
    private String date;
    private String number;
    private String point;
    private String balancegame;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getGameName() {
        return game_name;
    }

    public String getGameType() {
        return game_type;
    }

    public String getDate() {
        return date;
    }

    public String getNumber() {
        return number;
    }

    public String getPoint() {
        return point;
    }

    public String getBalancegame() {
        return balancegame;
    }
}
