/*
 * Holds seven read-only strings: a digit, three pana values, a jodi, half_d and full_d. The class
 * never assigns them, and no value is checked or parsed.
 */
package com.ralraria.Model;

public class SingleDigitModel {

    private String digit;
    private String pana;
    private String pana1;
    private String pana2;
    private String jodi;
    private String half_d;
    private String full_d;

    public String getDigit() {
        return digit;
    }

    public String getPana() {
        return pana;
    }

    public String getPana1() {
        return pana1;
    }

    public String getPana2() {
        return pana2;
    }

    public String getJodi() {
        return jodi;
    }

    public String getHalf_d() {
        return half_d;
    }

    public String getFull_d() {
        return full_d;
    }
}
