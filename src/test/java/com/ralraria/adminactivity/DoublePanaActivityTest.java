/*
 * Checks the Double Patti screen, whose ten tabs each list the double pattis of one ank with a
 * points field per patti. A proceed tap on a tab validates every filled field, then the confirm
 * dialog charges the sum and records one bet per patti. The second test walks all ten tabs in
 * order, and the third hands the tile index to a shared padded-points check.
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

/** The Double Patti tile, ten tabs (one per ank) of the ank's double pattis. */
@RunWith(RobolectricTestRunner.class)
public class DoublePanaActivityTest extends AppTest {

    @Test
    public void pointsUnderFiveAreRefusedAndConfirmedPattisAreChargedAndListedInHistory() {
        Activity screen = openTile(openMarket("Kalyan Morning", "open"), 3);
        View tab = tab(screen, 1);
        type(tab, R.id.edt2, "10");
        // edt2 keeps its 10, so the refusal comes from edt5 alone: one field under the limit
        // blocks the whole tab, and no confirm dialog opens.
        type(tab, R.id.edt5, "3");
        tab.findViewById(R.id.textProceed).performClick();
        assertEquals("Bidding point must be greater than 5", toast().trim());
        assertFalse(ShadowDialog.getLatestDialog() instanceof CustomDialog);

        int before = balance(USER_ID);
        type(tab, R.id.edt5, "15");
        tab.findViewById(R.id.textProceed).performClick();
        confirm();

        // The two filled fields cost 10 + 15 = 25. The test expects field edt2 of tab 1 to be
        // patti 227 and edt5 to be patti 100.
        assertEquals(25, before - balance(USER_ID));
        assertEquals(new HashSet<>(Arrays.asList("227 10", "100 15")),
                field(latestBets(USER_ID, 2), "number", "point"));
        assertEquals(new HashSet<>(Arrays.asList("Double Patti Kalyan Morning")),
                field(latestBets(USER_ID, 2), "game_type", "game_name"));
    }

    @Test
    public void eachTabBetsOnExactlyTheNineDoublePattisOfItsAnk() {
        Activity screen = openTile(openMarket("Kalyan Morning", "open"), 3);
        for (int ank = 0; ank < 10; ank++) {
            betFiveOnEveryField(tab(screen, ank), 9);
            assertEquals("ank " + ank, pattis(ank, 2), field(latestBets(USER_ID, 9), "number"));
            // Each bet moves on to a newly started activity, so the loop carries on with that one
            // for the next ank.
            screen = next(screen);
        }
    }

    @Test
    public void paddedPointsAreTakenOnEveryTabAndPointsPastAnIntAreRefused() {
        // The first argument is this tile's grid index, as passed to openTile above.
        assertPaddedPointsTakenAndOverlongRefused(3, 4, 5, 8, 9);
    }
}
