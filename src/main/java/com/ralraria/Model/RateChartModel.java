/*
 * Holds one point_ten_value string, which is exposed through getPointTenValue and never assigned
 * here.
 */
package com.ralraria.Model;

public class RateChartModel {

    private String point_ten_value;

    public String getPointTenValue() {
        return point_ten_value;
    }
}
