/*
 * Holds a title and an int gameImg, both set once by the constructor and never changed afterwards.
 */
package com.ralraria.Model;

public class MilanModel {

    private String title;
    private int gameImg;

    public MilanModel(String title, int gameImg) {
        this.title = title;
        this.gameImg = gameImg;
    }

    public int getGameImg() {
        return gameImg;
    }
}
