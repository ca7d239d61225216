/*
 * Checks the Single Patti screen, laid out as ten tabs, one per ank, each with a points field for
 * every single patti of that ank. A proceed tap refuses the tab if any field is under the limit.
 * Otherwise the confirm dialog charges the sum of the fields and records a bet per patti. The
 * other tests cover all ten tabs and the shared padded-points check.
 */
package com.ralraria.adminactivity;

import android.app.Activity;
import android.view.View;

import com.ralraria.AppTest;
import com.ralraria.R;
import com.ralraria.dialog.CustomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The Single Patti tile, ten tabs (one per ank) of the ank's single pattis. */
@RunWith(RobolectricTestRunner.class)
public class SinglePanaActivityTest extends AppTest {

    @Test
    public void pointsUnderFiveAreRefusedAndConfirmedPattisAreChargedAndListedInHistory() {
        Activity screen = openTile(openMarket("Kalyan Morning", "open"), 2);
        View tab = tab(screen, 0);
        type(tab, R.id.edt1, "4");
        tab.findViewById(R.id.textProceed).performClick();
        assertEquals("Bidding point must be greater than 5", toast().trim());
        assertFalse(ShadowDialog.getLatestDialog() instanceof CustomDialog);

        int before = balance(USER_ID);
        type(tab, R.id.edt1, "10");
        type(tab, R.id.edt8, "20");
        tab.findViewById(R.id.textProceed).performClick();
        confirm();

        // Fields edt1 and edt8 of tab 0 at 10 and 20 cost 30. Both 127 and 190 sum to 10, so both
        // fall in ank 0.
        assertEquals(30, before - balance(USER_ID));
        assertEquals(new HashSet<>(Arrays.asList("127 10", "190 20")),
                field(latestBets(USER_ID, 2), "number", "point"));
        assertEquals(new HashSet<>(Arrays.asList("Single Patti Kalyan Morning")),
                field(latestBets(USER_ID, 2), "game_type", "game_name"));
    }

    @Test
    public void eachTabBetsOnExactlyTheTwelveSinglePattisOfItsAnk() {
        Activity screen = openTile(openMarket("Kalyan Morning", "open"), 2);
        for (int ank = 0; ank < 10; ank++) {
            // Twelve fields per tab are each filled with 5, so twelve bets are read back for the
            // tab just submitted.
            betFiveOnEveryField(tab(screen, ank), 12);
            assertEquals("ank " + ank, pattis(ank, 3), field(latestBets(USER_ID, 12), "number"));
            screen = next(screen);
        }
    }

    @Test
    public void paddedPointsAreTakenOnEveryTabAndPointsPastAnIntAreRefused() {
        // 2 is this tile's grid index, as in openTile above.
        assertPaddedPointsTakenAndOverlongRefused(2, 8, 9);
    }
}
