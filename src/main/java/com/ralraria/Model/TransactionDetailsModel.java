/*
 * Holds one transaction's amount, status, comment, date, game name and balancegame, all as
 * read-only strings. Amount and date are never parsed, so callers receive them exactly as stored.
 */
package com.ralraria.Model;

public class TransactionDetailsModel {

    private String amount;
    private String status;
    private String comment;
    private String date;
    private String game_name;
    private String balancegame;

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getComment() {
        return comment;
    }

    public String getDate() {
        return date;
    }

    public String getGameName() {
        return game_name;
    }

    public String getBalancegame() {
        return balancegame;
    }
}
