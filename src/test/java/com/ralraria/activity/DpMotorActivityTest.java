/*
 * Checks the DP Motor screen. The typed digits and points produce a list of pattis, the charge is
 * the points times the number of pattis, and the bet is recorded. Bad input is refused without any
 * charge.
 */
package com.ralraria.activity;

import android.app.Activity;

import com.ralraria.AppTest;
import com.ralraria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** DP Motor, tile 10 of an open session. */
@RunWith(RobolectricTestRunner.class)
public class DpMotorActivityTest extends AppTest {

    @Test
    public void confirmedMotorChargesPointsTimesPattisAndIsRecorded() {
        Activity screen = openTile(openMarket("Kalyan Morning", "open"), 10);
        int before = balance(USER_ID);
        type(screen, R.id.editTextDigits, "120");
        type(screen, R.id.editTextPoints, "10");
        // Digits 120 give six pattis, so at 10 points each the total is 6 × 10 = 60.
        assertEquals(Arrays.asList("100", "110", "112", "122", "200", "220"), shown(screen));
        assertEquals("60", text(screen, R.id.txtTotal));

        confirm(screen, "Total Amount: 60");

        assertEquals(before - 60, balance(USER_ID));
        assertRecorded("Kalyan Morning", "DP Motor", "10", "100", "110", "112", "122", "200", "220");
    }

    @Test
    public void underFivePointsAndASingleDigitAreRefused() {
        Activity screen = openTile(openMarket("Kalyan Morning", "open"), 10);
        int before = balance(USER_ID);
        refused(screen, "12", "4", "Bidding point must be greater than 5");
        // A single digit is refused with a message about pattis, not the digit-count message used
        // on the two-digit screens.
        refused(screen, "1", "10", "No patti can be made from these digits");
        assertEquals(before, balance(USER_ID));
    }
}
