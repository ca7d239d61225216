/*
 * Holds one balance value as a string; the class never assigns it, so it stays null unless filled
 * by reflection.
 */
package com.ralraria.Model;

public class BalanceModel {

    private String balance;

    public String getBalance() {
        return balance;
    }
}
