/*
 * Three static checks on an EditText's text after trimming, callable without an instance.
 */
package com.ralraria.utils;

import android.widget.EditText;

/**
 * EditText checks; each returns true when the field is invalid.
 */
public class Validation {

    public static boolean isEmpty(EditText editText) {
        return editText.getText().toString().trim().isEmpty();
    }

    /**
     * Returns false only for exactly ten ASCII digits after trimming: "9876543210" passes, while
     * "98765 43210" and "+919876543210" return true.
     */
    public static boolean isContactNo(EditText editText) {
        return !editText.getText().toString().trim().matches("\\d{10}");
    }

    /**
     * Returns true only when the trimmed text is one or more dots, such as "..". Both "" and "1."
     * return false.
     */
    public static boolean isDotOnly(EditText editText) {
        return editText.getText().toString().trim().matches("\\.+");
    }
}
