/*
 * Checks the Triple Patti screen, which has a points field for each of the ten triple pattis, in
 * an open main session and in a Star slot. A submit with points under five is refused before the
 * save dialog. Otherwise the bet is saved, the screen finishes, and the balance and latest bet are
 * checked.
 */
package com.ralraria.adminactivity;

import android.app.Activity;

import com.ralraria.AppTest;
import com.ralraria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Triple Patti bets: 000 … 999, each at its own points. */
@RunWith(RobolectricTestRunner.class)
public class TriplePanaActivityTest extends AppTest {

    @Test
    public void pointsUnderFiveAreRefusedAndConfirmedTriplePattisAreChargedAndRecorded() {
        Activity screen = openTile(openMarket("Kalyan Morning", "open"), 4);
        type(screen, R.id.edt1, "4");
        tap(screen.findViewById(R.id.buttonSubmit));
        assertEquals("Bidding point must be greater than 5", String.valueOf(toast()).trim());
        // The save dialog never showed, so the points check runs before anything is offered for
        // saving.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        int before = balance(USER_ID);
        type(screen, R.id.edt1, "10");
        type(screen, R.id.edt9, "15");
        tap(screen.findViewById(R.id.buttonSubmit));
        save();
        waitFor(screen::isFinishing);

        assertEquals("Bid Play Sucessfully", toast());
        // 10 + 15 = 25. The latest bet is 999 from edt9, so field n bets on patti nnn.
        assertEquals(25, before - balance(USER_ID));
        assertLatestBet("Kalyan Morning", "Triple Patti", "999", "15");
    }

    @Test
    public void starSlotTriplePattiReachesTheStarEndpointWithItsSlot() {
        // Index 3 of the Star slot's ten-tile grid is the Triple Patti tile.
        Activity screen = openTile(starMarket("Star Morning", "10:00 AM"), 3);
        int before = balance(USER_ID);
        type(screen, R.id.edt0, "5");
        tap(screen.findViewById(R.id.buttonSubmit));
        save();
        waitFor(screen::isFinishing);

        assertEquals(5, before - balance(USER_ID));
        // Field edt0 bets on 000, and the slot time is appended to the game name.
        assertLatestBet("Star Morning 10:00 AM", "Triple Patti", "000", "5");
    }
}
