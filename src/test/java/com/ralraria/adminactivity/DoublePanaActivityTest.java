package com.ralraria.adminactivity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.ralraria.AppTest;
import com.ralraria.R;
import com.ralraria.dialog.CustomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

import static com.ralraria.adminactivity.JodiDigitActivityTest.confirm;
import static com.ralraria.adminactivity.JodiDigitActivityTest.field;
import static com.ralraria.adminactivity.JodiDigitActivityTest.latestBets;
import static com.ralraria.adminactivity.JodiDigitActivityTest.tile;
import static com.ralraria.adminactivity.SinglePanaActivityTest.betFiveOnEveryField;
import static com.ralraria.adminactivity.SinglePanaActivityTest.pattis;
import static com.ralraria.adminactivity.SinglePanaActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job: the Double Patti tile, ten tabs (one per ank) of the ank's double pattis. */
@RunWith(RobolectricTestRunner.class)
public class DoublePanaActivityTest extends AppTest {

    @Test
    public void pointsUnderFiveAreRefusedAndConfirmedPattisAreChargedAndListedInHistory() {
        Activity screen = tile(openMarket("Kalyan Morning", "open"), 3);
        View tab = tab(screen, 1);
        ((EditText) tab.findViewById(R.id.edt2)).setText("10");
        ((EditText) tab.findViewById(R.id.edt5)).setText("3");
        tab.findViewById(R.id.textProceed).performClick();
        assertEquals("Bidding point must be greater than 5", toast().trim());
        assertFalse(ShadowDialog.getLatestDialog() instanceof CustomDialog);

        int before = balance(USER_ID);
        ((EditText) tab.findViewById(R.id.edt5)).setText("15");
        tab.findViewById(R.id.textProceed).performClick();
        confirm();

        assertEquals(25, before - balance(USER_ID));
        assertEquals(new HashSet<>(Arrays.asList("227 10", "100 15")), field(latestBets(2), "number", "point"));
        assertEquals(new HashSet<>(Arrays.asList("Double Patti Kalyan Morning")),
                field(latestBets(2), "game_type", "game_name"));
    }

    @Test
    public void eachTabBetsOnExactlyTheNineDoublePattisOfItsAnk() {
        Activity screen = tile(openMarket("Kalyan Morning", "open"), 3);
        for (int ank = 0; ank < 10; ank++) {
            betFiveOnEveryField(tab(screen, ank), 9);
            assertEquals("ank " + ank, pattis(ank, 2), field(latestBets(9), "number"));
            screen = next(screen);
        }
    }
}
