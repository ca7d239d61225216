/*
 * Exercises the Single digit screen from four entry points: an open main-game session, King
 * Bazar's first and second digit options, and a Star Morning time slot. Each bet is typed into the
 * field of its digit, submitted and saved through the shared helpers. The balance drop and the
 * latest recorded bet are then checked. Further tests cover refusals, the session radio buttons
 * and deleting a row from a scrolled list of added bets.
 */
package com.ralraria.adminactivity;

import android.app.Activity;
import android.widget.RadioButton;

import com.ralraria.AppTest;
import com.ralraria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Single (ank) bets: a main game, King first and second digit, and a Star slot. */
@RunWith(RobolectricTestRunner.class)
public class SignleDigitActivityTest extends AppTest {

    @Test
    public void singleDigitBetIsChargedRecordedAndConfirmed() {
        Activity screen = openTile(openMarket("Kalyan Morning", "open"), 0);
        int before = balance(USER_ID);
        type(screen, R.id.edt2, "10");
        type(screen, R.id.edt7, "20");
        tap(screen.findViewById(R.id.buttonSubmit));
        save();
        // Waiting for the screen to finish makes sure the save has completed before the toast,
        // balance and history are read.
        waitFor(screen::isFinishing);

        assertEquals("Bid Play Sucessfully", toast());
        // Fields edt2 and edt7 at 10 and 20 cost 30, and the latest bet recorded is digit 7 at 20.
        assertEquals(30, before - balance(USER_ID));
        assertLatestBet("Kalyan Morning", "Single Digit", "7", "20");
    }

    @Test
    public void kingFirstAndSecondDigitBetsGoToTheirOwnEndpoints() {
        Activity king = bazarGame(R.id.nav_king_bazar, "King Delhi");
        int before = balance(USER_ID);
        king.findViewById(R.id.llFirst).performClick();
        Activity first = next(king);
        type(first, R.id.edt4, "15");
        tap(first.findViewById(R.id.buttonSubmit));
        save();
        waitFor(first::isFinishing);
        assertEquals(15, before - balance(USER_ID));
        assertLatestBet("King Delhi", "First Digit", "4", "15");

        king.findViewById(R.id.llSecond).performClick();
        Activity second = next(king);
        type(second, R.id.edt9, "5");
        tap(second.findViewById(R.id.buttonSubmit));
        save();
        waitFor(second::isFinishing);
        // before is not read again, so 20 is the sum of both King bets, 15 + 5.
        assertEquals(20, before - balance(USER_ID));
        // Each digit option is recorded under the King game's name with its own game type, First
        // Digit or Second Digit.
        assertLatestBet("King Delhi", "Second Digit", "9", "5");
    }

    @Test
    public void starSlotBetReachesTheStarEndpointWithItsSlot() {
        Activity screen = openTile(starMarket("Star Morning", "10:00 AM"), 0);
        int before = balance(USER_ID);
        type(screen, R.id.edt3, "10");
        tap(screen.findViewById(R.id.buttonSubmit));
        save();
        waitFor(screen::isFinishing);

        assertEquals(10, before - balance(USER_ID));
        // The slot time is appended to the game name in the recorded bet.
        assertLatestBet("Star Morning 10:00 AM", "Single Digit", "3", "10");
    }

    @Test
    public void pointsUnderFiveAndBetsPastTheBalanceAreRefused() {
        // A newly registered user is used, so the 600 + 600 = 1200 bet below is judged against
        // that account's balance and USER_ID is not touched. Signing in after the market opens
        // makes the tile act for that user.
        String userId = register(newMobile(), "pass123");
        Activity market = openMarket("Kalyan Morning", "open");
        signIn(userId);
        Activity screen = openTile(market, 0);
        type(screen, R.id.edt1, "4");
        tap(screen.findViewById(R.id.buttonSubmit));
        assertEquals("Bidding point must be greater than 5", String.valueOf(toast()).trim());
        // No save dialog is showing, so the points refusal happens before the bet is offered for
        // saving.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        int before = balance(userId);
        type(screen, R.id.edt1, "600");
        type(screen, R.id.edt2, "600");
        tap(screen.findViewById(R.id.buttonSubmit));
        save();
        // The refusal arrives only after the save, so the test polls for the toast instead of
        // reading it once.
        waitFor(() -> "Insufficient Balance".equals(toast()));
        assertEquals(before, balance(userId));
        // The bet is still stored, with status "0", while the balance stays as it was.
        assertEquals("0", latestBets(userId, 1).get(0).get("status"));
    }

    @Test
    public void bidsGoInTheSessionTheUserChecks() {
        Activity screen = openTile(openMarket("Kalyan Morning", "close"), 0);
        // Opening the market's close session preselects the Close radio button. Tapping Open moves
        // the bid to the open session.
        assertTrue(((RadioButton) screen.findViewById(R.id.radioButtonClose)).isChecked());
        screen.findViewById(R.id.radioButtonOpen).performClick();
        type(screen, R.id.edt2, "10");
        tap(screen.findViewById(R.id.buttonSubmit));
        confirm();
        assertEquals("open", latestBets(USER_ID, 1).get(0).get("session"));
    }

    @Test
    public void deleteOnAScrolledRowOfAddedBetsDeletesTheBetThatRowShows() {
        Activity screen = openTile(openMarket("Kalyan Morning", "open"), 0);
        for (int digit = 0; digit < 10; digit++) {
            type(screen, R.id.editTextDigits, String.valueOf(digit));
            type(screen, R.id.editTextPoints, "10");
            screen.findViewById(R.id.buttonAdd).performClick();
        }
        // Ten digits, 0 to 9, fill past the visible rows. The expected 0 to 8 means the deleted
        // row was the one showing 9.
        assertEquals(Arrays.asList("0", "1", "2", "3", "4", "5", "6", "7", "8"), deleteLastShownRow(screen));
    }
}
