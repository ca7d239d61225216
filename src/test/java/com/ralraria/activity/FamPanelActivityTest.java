/*
 * Checks the Family Panel screen. A typed patti expands to its family, the charge is the points
 * times the family's size, and the bet is recorded. Bad points or a badly written patti are
 * refused without any charge.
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

/** Family Panel, tile 15 of an open session. */
@RunWith(RobolectricTestRunner.class)
public class FamPanelActivityTest extends AppTest {

    @Test
    public void confirmedFamilyChargesPointsTimesPattisAndIsRecorded() {
        Activity screen = openTile(openMarket("Kalyan Morning", "open"), 15);
        int before = balance(USER_ID);
        type(screen, R.id.editTextDigits, "100");
        type(screen, R.id.editTextPoints, "10");
        // Patti 100 gives six family pattis, so at 10 points each the total is 6 × 10 = 60.
        assertEquals(Arrays.asList("100", "150", "155", "556", "560", "600"), shown(screen));
        assertEquals("60", text(screen, R.id.txtTotal));

        confirm(screen, "Total Amount: 60");

        assertEquals(before - 60, balance(USER_ID));
        assertRecorded("Kalyan Morning", "Family Panel", "10", "100", "150", "155", "556", "560", "600");
    }

    @Test
    public void underFivePointsAndAPattiNotWrittenTheUsualWayAreRefused() {
        Activity screen = openTile(openMarket("Kalyan Morning", "open"), 15);
        int before = balance(USER_ID);
        refused(screen, "123", "4", "Bidding point must be greater than 5");
        // 019 has three digits yet is still refused, so the check covers how the patti is written
        // and not only its length.
        refused(screen, "019", "10", "Enter a valid patti");
        assertEquals(before, balance(USER_ID));
    }
}
