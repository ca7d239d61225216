/*
 * Checks the Cycle Patti screen from both ways in. A bet placed on a Star slot is charged and
 * recorded under the slot's name and time. Refused input on an open session leaves the balance
 * unchanged.
 */
package com.ralraria.activity;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.ralraria.AppTest;
import com.ralraria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Cycle Patti, tile 8 of a Star slot's close grid (save_cycle_family_star) and tile 14 of an open session. */
@RunWith(RobolectricTestRunner.class)
public class CyclePattiActivityTest extends AppTest {

    @Test
    public void confirmedCycleOnAStarSlotChargesPointsTimesPattisAndIsRecordedWithTheSlot() {
        Activity screen = openTile(starMarket("Star Morning", "10:00 AM"), 8);
        int before = balance(USER_ID);
        type(screen, R.id.editTextDigits, "05");
        type(screen, R.id.editTextPoints, "5");
        // Digits 05 give ten pattis, so at 5 points each the total is 10 × 5 = 50. The same ten
        // numbers are expected in the record below.
        assertEquals(10, ((RecyclerView) screen.findViewById(R.id.recyclerCycle)).getAdapter().getItemCount());
        assertEquals("50", text(screen, R.id.txtTotal));

        confirm(screen, "Total Amount: 50");

        assertEquals(before - 50, balance(USER_ID));
        // The recorded game name carries the slot time after the market name, so a Star slot bet
        // is kept apart from other bets on that market.
        assertRecorded("Star Morning 10:00 AM", "Cycle Patti", "5",
                "150", "250", "350", "450", "500", "550", "560", "570", "580", "590");
    }

    @Test
    public void underFivePointsAndOneDigitAreRefused() {
        Activity screen = openTile(openMarket("Kalyan Morning", "open"), 14);
        int before = balance(USER_ID);
        // Both refusals run on the same screen in turn, and the unchanged balance at the end shows
        // that neither one charged anything.
        refused(screen, "12", "4", "Bidding point must be greater than 5");
        refused(screen, "1", "10", "Enter two digits");
        assertEquals(before, balance(USER_ID));
    }
}
