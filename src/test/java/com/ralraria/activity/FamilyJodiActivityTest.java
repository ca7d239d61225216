/*
 * Checks the Family Jodi screen. A typed jodi expands to its family, the charge is the points
 * times the number of jodis, and the bet is recorded. Too few points or a single digit is refused
 * without any charge.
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

/** Family Jodi, tile 11 of an open session. */
@RunWith(RobolectricTestRunner.class)
public class FamilyJodiActivityTest extends AppTest {

    @Test
    public void confirmedFamilyChargesPointsTimesJodisAndIsRecorded() {
        Activity screen = openTile(openMarket("Kalyan Morning", "open"), 11);
        int before = balance(USER_ID);
        type(screen, R.id.editTextDigits, "12");
        type(screen, R.id.editTextPoints, "5");
        // Jodi 12 gives four family jodis, so at 5 points each the total is 4 × 5 = 20. Five
        // points is accepted here, while 4 is refused below.
        assertEquals(Arrays.asList("12", "17", "62", "67"), shown(screen));
        assertEquals("20", text(screen, R.id.txtTotal));

        confirm(screen, "Total Amount: 20");

        assertEquals(before - 20, balance(USER_ID));
        assertRecorded("Kalyan Morning", "Family Jodi", "5", "12", "17", "62", "67");
    }

    @Test
    public void underFivePointsAndOneDigitAreRefused() {
        Activity screen = openTile(openMarket("Kalyan Morning", "open"), 11);
        int before = balance(USER_ID);
        refused(screen, "12", "4", "Bidding point must be greater than 5");
        refused(screen, "1", "10", "Enter a valid jodi");
        assertEquals(before, balance(USER_ID));
    }
}
