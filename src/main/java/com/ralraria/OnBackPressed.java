/*
 * Declares a single no-argument, no-result callback for a back press.
 */
package com.ralraria;

public interface OnBackPressed {
    void onBackPressed();
}
