/*
 * Checks the Single Ank DP screen, where each ank has one points field that bets that amount on
 * every double patti of the ank. A submit refuses bad points without opening the save dialog. A
 * good submit is saved, charged nine times the points and recorded. Shared helpers cover a save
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

/** Single Ank DP: the 9 double pattis of one ank at the given points, costing points × 9. */
@RunWith(RobolectricTestRunner.class)
public class SingleDpActivityTest extends AppTest {

    @Test
    public void pointsUnderFiveAreRefusedAndAnAnksNineDoublePattisAreChargedAndRecorded() {
        Activity screen = openTile(openMarket("Kalyan Morning", "open"), 8);
        type(screen, R.id.edtPoint3, "4");
        tap(screen.findViewById(R.id.textSubmit3));
        assertEquals("Bidding point must be greater than 5", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Eleven nines exceed the int range, so this value is refused too and no dialog opens.
        type(screen, R.id.edtPoint3, "99999999999");
        tap(screen.findViewById(R.id.textSubmit3));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        int before = balance(USER_ID);
        type(screen, R.id.edtPoint3, "10");
        tap(screen.findViewById(R.id.textSubmit3));
        save();
        waitFor(() -> "Bid Play Sucessfully".equals(toast()));

        // Nine pattis at 10 points cost 90. The latest one, 788, sums to 23, which is ank 3,
        // matching field edtPoint3.
        assertEquals(90, before - balance(USER_ID));
        assertLatestBet("Kalyan Morning", "Single Ank DP", "788", "10");
    }

    @Test
    public void starSlotSingleAnkDpReachesTheStarEndpointWithItsSlot() {
        // Index 5 of the Star slot's ten-tile grid is the Single Ank DP tile, in line with the
        // close-session order in MilanNightActivityTest.
        Activity screen = openTile(starMarket("Star Morning", "10:00 AM"), 5);
        int before = balance(USER_ID);
        type(screen, R.id.edtPoint0, "5");
        tap(screen.findViewById(R.id.textSubmit0));
        save();
        waitFor(() -> "Bid Play Sucessfully".equals(toast()));

        assertEquals(45, before - balance(USER_ID));
        // 5 × 9 = 45. 677 sums to 20, which is ank 0, the ank of edtPoint0.
        assertLatestBet("Star Morning 10:00 AM", "Single Ank DP", "677", "5");
    }

    @Test
    public void aBidThatCannotReachTheServerSaysSoAfterTheScreenRelaunches() {
        Activity screen = openTile(openMarket("Kalyan Morning", "open"), 8);
        type(screen, R.id.edtPoint3, "10");
        tap(screen.findViewById(R.id.textSubmit3));
        // All checks for this case sit in saveUnreachable.
        saveUnreachable();
    }

    @Test
    public void aGameWhoseTimeIsOffClosesTheScreenAndAClosedScreenStopsPollingTheBalance() {
        // The second argument is the view that shows the polled balance on this screen.
        assertTimeOffClosesAndStopsPolling(SingleDpActivity.class, R.id.textSingleDpBalance);
    }
}
