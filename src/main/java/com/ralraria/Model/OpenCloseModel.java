/*
 * Mutable holder for one entry's id, point, open_pana and close_single, all strings with a
 * matching getter and setter for each. The setters store what they are given without any check, so
 * point may hold any text, including null.
 */
package com.ralraria.Model;

public class OpenCloseModel {

    private String id;
    private String point;
    private String open_pana;
    private String close_single;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    /**
     * The OpenPana and CloseSingle accessors wrap the snake_case fields open_pana and
     * close_single.
     */
    public String getOpenPana() {
        return open_pana;
    }

    public void setOpenPana(String open_pana) {
        this.open_pana = open_pana;
    }

    public String getCloseSingle() {
        return close_single;
    }

    public void setCloseSingle(String close_single) {
        this.close_single = close_single;
    }
}
