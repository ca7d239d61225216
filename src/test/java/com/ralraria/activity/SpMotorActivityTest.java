/*
 * Drives the SP Motor screen of an open Kalyan Morning session through the shared AppTest helpers,
 * then checks the user's balance and recorded bets against the digits typed. Tile index 9 is where
 * SpMotorActivity sits in the sixteen-tile grid that MilanNightActivityTest lists.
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

/** SP Motor, tile 9 of an open session. */
@RunWith(RobolectricTestRunner.class)
public class SpMotorActivityTest extends AppTest {

    @Test
    public void confirmedMotorChargesPointsTimesPattisAndIsRecorded() {
        Activity screen = openTile(openMarket("Kalyan Morning", "open"), 9);
        int before = balance(USER_ID);
        type(screen, R.id.editTextDigits, "1234");
        type(screen, R.id.editTextPoints, "10");
        // Digits 1234 give four three-digit pattis of distinct digits, each at 10 points, so the
        // total is 4 × 10 = 40.
        assertEquals(Arrays.asList("123", "124", "134", "234"), shown(screen));
        assertEquals("40", text(screen, R.id.txtTotal));

        confirm(screen, "Total Amount: 40");

        assertEquals(before - 40, balance(USER_ID));
        assertRecorded("Kalyan Morning", "SP Motor", "10", "123", "124", "134", "234");
    }

    @Test
    public void underFivePointsAndRepeatedDigitsAreRefused() {
        Activity screen = openTile(openMarket("Kalyan Morning", "open"), 9);
        int before = balance(USER_ID);
        refused(screen, "1234", "4", "Bidding point must be greater than 5");
        // 1123 repeats a digit, so no patti is formed. The balance check below shows that neither
        // refusal charged anything.
        refused(screen, "1123", "10", "No patti can be made from these digits");
        assertEquals(before, balance(USER_ID));
    }
}
