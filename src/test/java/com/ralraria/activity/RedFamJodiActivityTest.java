/*
 * Checks the Red Family Jodi screen, where a family is picked from a spinner instead of typed.
 * Each family is four jodis, all charged at the same points. Too few points shows a toast and
 * opens no confirmation.
 */
package com.ralraria.activity;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Spinner;

import com.ralraria.AppTest;
import com.ralraria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** Red Family Jodi, tile 13 of an open session. */
@RunWith(RobolectricTestRunner.class)
public class RedFamJodiActivityTest extends AppTest {

    @Test
    public void confirmedFamilyChargesPointsTimesItsFourJodisAndIsRecorded() {
        Activity screen = openTile(openMarket("Kalyan Morning", "open"), 13);
        Spinner families = screen.findViewById(R.id.spinnerFamily);
        // There are five families, and the first is 00 05 50 55. Position 2 is expected to be 22
        // 27 72 77, as the record below shows.
        assertEquals(5, families.getCount());
        assertEquals("00 05 50 55", families.getItemAtPosition(0));
        families.setSelection(2);
        int before = balance(USER_ID);
        type(screen, R.id.editTextPoints, "10");
        // Four jodis at 10 points each give 4 × 10 = 40.
        assertEquals("40", text(screen, R.id.txtTotal));

        confirm(screen, "Total Amount: 40");

        assertEquals(before - 40, balance(USER_ID));
        assertRecorded("Kalyan Morning", "Red Family Jodi", "10", "22", "27", "72", "77");
    }

    @Test
    public void underFivePointsAreRefused() {
        Activity screen = openTile(openMarket("Kalyan Morning", "open"), 13);
        int before = balance(USER_ID);
        // The latest dialog is saved before submitting. If it is still the latest afterwards, the
        // refused submit opened no confirmation dialog.
        Dialog shown = ShadowDialog.getLatestDialog();
        type(screen, R.id.editTextPoints, "4");
        screen.findViewById(R.id.buttonSubmit).performClick();

        assertEquals("Bidding point must be greater than 5", toast());
        assertSame(shown, ShadowDialog.getLatestDialog());
        assertEquals(before, balance(USER_ID));
    }
}
