/*
 * Holds a digit string, an int point and an open/close value, all fixed by the constructor. Unlike
 * the string points in the other models, point stays numeric.
 */
package com.ralraria.Model;

public class PointDataModel {

    private String digit;
    private int point;
    private String open_close;

    public PointDataModel(String digit, int point, String openClose) {
        this.digit = digit;
        this.point = point;
        this.open_close = openClose;
    }

    public String getDigit() {
        return digit;
    }

    public int getPoint() {
        return point;
    }
}
