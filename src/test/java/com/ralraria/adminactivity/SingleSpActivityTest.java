/*
 * Checks the Single Ank SP screen, where each ank has one points field that bets that amount on
 * every single patti of the ank. A submit refuses bad points without opening the save dialog. A
 * good submit is saved, charged twelve times the points and recorded. Shared helpers cover a save
 * that cannot reach the server, and a game whose time is off.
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

/** Single Ank SP: the 12 single pattis of one ank at the given points, costing points × 12. */
@RunWith(RobolectricTestRunner.class)
public class SingleSpActivityTest extends AppTest {

    @Test
    public void pointsUnderFiveAreRefusedAndAnAnksTwelvePattisAreChargedAndRecorded() {
        Activity screen = openTile(openMarket("Kalyan Morning", "open"), 7);
        type(screen, R.id.edtPoint5, "4");
        tap(screen.findViewById(R.id.textSubmit5));
        assertEquals("Bidding point must be greater than 5", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Eleven nines exceed the int range, so this value is refused too and no dialog opens.
        type(screen, R.id.edtPoint5, "99999999999");
        tap(screen.findViewById(R.id.textSubmit5));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        int before = balance(USER_ID);
        type(screen, R.id.edtPoint5, "10");
        tap(screen.findViewById(R.id.textSubmit5));
        save();
        waitFor(() -> "Bid Play Sucessfully".equals(toast()));

        assertEquals(120, before - balance(USER_ID));
        // Twelve pattis at 10 points cost 120. The latest one, 780, sums to 15, which is ank 5,
        // matching field edtPoint5.
        assertLatestBet("Kalyan Morning", "Single Ank SP", "780", "10");
    }

    @Test
    public void starSlotSingleAnkSpReachesTheStarEndpointWithItsSlot() {
        // Index 4 of the Star slot's ten-tile grid is the Single Ank SP tile.
        Activity screen = openTile(starMarket("Star Morning", "10:00 AM"), 4);
        int before = balance(USER_ID);
        type(screen, R.id.edtPoint1, "5");
        tap(screen.findViewById(R.id.textSubmit1));
        save();
        waitFor(() -> "Bid Play Sucessfully".equals(toast()));

        assertEquals(60, before - balance(USER_ID));
        // 5 × 12 = 60. 678 sums to 21, which is ank 1, the ank of edtPoint1.
        assertLatestBet("Star Morning 10:00 AM", "Single Ank SP", "678", "5");
    }

    @Test
    public void aBidThatCannotReachTheServerSaysSoAfterTheScreenRelaunches() {
        Activity screen = openTile(openMarket("Kalyan Morning", "open"), 7);
        type(screen, R.id.edtPoint5, "10");
        tap(screen.findViewById(R.id.textSubmit5));
        // All checks for this case sit in saveUnreachable.
        saveUnreachable();
    }

    @Test
    public void aGameWhoseTimeIsOffClosesTheScreenAndAClosedScreenStopsPollingTheBalance() {
        assertTimeOffClosesAndStopsPolling(SingleSpActivity.class, R.id.textSingleSpBalance);
    }
}
