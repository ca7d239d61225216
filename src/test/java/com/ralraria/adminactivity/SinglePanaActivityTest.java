package com.ralraria.adminactivity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ralraria.AppTest;
import com.ralraria.R;
import com.ralraria.dialog.CustomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static com.ralraria.adminactivity.JodiDigitActivityTest.confirm;
import static com.ralraria.adminactivity.JodiDigitActivityTest.field;
import static com.ralraria.adminactivity.JodiDigitActivityTest.latestBets;
import static com.ralraria.adminactivity.JodiDigitActivityTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job: the Single Patti tile, ten tabs (one per ank) of the ank's single pattis. */
@RunWith(RobolectricTestRunner.class)
public class SinglePanaActivityTest extends AppTest {

    static final int[] FIELDS = {R.id.edt1, R.id.edt2, R.id.edt3, R.id.edt4, R.id.edt5, R.id.edt6,
            R.id.edt7, R.id.edt8, R.id.edt9, R.id.edt10, R.id.edt11, R.id.edt12};

    @Test
    public void pointsUnderFiveAreRefusedAndConfirmedPattisAreChargedAndListedInHistory() {
        Activity screen = tile(openMarket("Kalyan Morning", "open"), 2);
        View tab = tab(screen, 0);
        ((EditText) tab.findViewById(R.id.edt1)).setText("4");
        tab.findViewById(R.id.textProceed).performClick();
        assertEquals("Bidding point must be greater than 5", toast().trim());
        assertFalse(ShadowDialog.getLatestDialog() instanceof CustomDialog);

        int before = balance(USER_ID);
        ((EditText) tab.findViewById(R.id.edt1)).setText("10");
        ((EditText) tab.findViewById(R.id.edt8)).setText("20");
        tab.findViewById(R.id.textProceed).performClick();
        confirm();

        assertEquals(30, before - balance(USER_ID));
        assertEquals(new HashSet<>(Arrays.asList("127 10", "190 20")), field(latestBets(2), "number", "point"));
        assertEquals(new HashSet<>(Arrays.asList("Single Patti Kalyan Morning")),
                field(latestBets(2), "game_type", "game_name"));
    }

    @Test
    public void eachTabBetsOnExactlyTheTwelveSinglePattisOfItsAnk() {
        Activity screen = tile(openMarket("Kalyan Morning", "open"), 2);
        for (int ank = 0; ank < 10; ank++) {
            betFiveOnEveryField(tab(screen, ank), 12);
            assertEquals("ank " + ank, pattis(ank, 3), field(latestBets(12), "number"));
            screen = next(screen);
        }
    }

    /** Shows the pager's tab as a swipe does, and returns the page the user sees. */
    static View tab(Activity screen, int position) {
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(position, false);
        for (Fragment page : ((AppCompatActivity) screen).getSupportFragmentManager().getFragments()) {
            if (page.isMenuVisible() && page.getView() != null) {
                return page.getView();
            }
        }
        throw new AssertionError("no page shown for tab " + position);
    }

    static void betFiveOnEveryField(View tab, int fields) {
        for (int i = 0; i < fields; i++) {
            ((EditText) tab.findViewById(FIELDS[i])).setText("5");
        }
        tab.findViewById(R.id.textProceed).performClick();
        confirm();
    }

    /** The pattis of an ank with the given count of different digits, written the usual way. */
    static Set<String> pattis(int ank, int kinds) {
        Set<String> pattis = new HashSet<>();
        for (int i = 1; i <= 10; i++) {
            for (int j = i; j <= 10; j++) {
                for (int k = j; k <= 10; k++) {
                    if ((i + j + k) % 10 == ank && new HashSet<>(Arrays.asList(i, j, k)).size() == kinds) {
                        pattis.add("" + i % 10 + j % 10 + k % 10);
                    }
                }
            }
        }
        return pattis;
    }
}
