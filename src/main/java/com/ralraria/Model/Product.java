/*
 * Holds a title, an opening time, a closing time and a stars value. All four are kept as raw
 * strings and are never parsed as times or numbers.
 */
package com.ralraria.Model;

public class Product {

    private String title;
    private String opentime;
    private String closetime;
    private String stars;

    public String getTitle() {
        return title;
    }

    public String getOpentime() {
        return opentime;
    }

    public String getClosetime() {
        return closetime;
    }

    public String getStars() {
        return stars;
    }
}
