/*
 * Checks what a game's market screen offers, depending on its session and state. Opening Kalyan
 * Morning's open session must show the game name, the user's balance and sixteen tiles, each
 * starting its own screen. A game whose open time is off offers only the Close session and a
 * ten-tile grid; a closed game shows a dialog and starts nothing. Tiles are compared by the class
 * names of the activities their taps start, in grid order.
 */
package com.ralraria.adminactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralraria.AppTest;
import com.ralraria.R;
import com.ralraria.activity.CyclePattiActivity;
import com.ralraria.activity.DpMotorActivity;
import com.ralraria.activity.FamPanelActivity;
import com.ralraria.activity.FamilyJodiActivity;
import com.ralraria.activity.NavigationDrawerActivity;
import com.ralraria.activity.RedFamJodiActivity;
import com.ralraria.activity.RedJodiActivity;
import com.ralraria.activity.SpMotorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A running game's Open or Close opens its market with name, balance and tiles. */
@RunWith(RobolectricTestRunner.class)
public class MilanNightActivityTest extends AppTest {

    @Test
    public void openSessionShowsGameNameBalanceAndSixteenTilesForTheirScreens() {
        Activity market = openMarket("Kalyan Morning", "open");
        TextView shown = market.findViewById(R.id.milanGetBalance);
        // The balance is filled in after the screen opens, so the test waits until it matches the
        // balance the helper reads for the user.
        waitFor(() -> shown.getText().toString().equals(String.valueOf(balance(USER_ID))));

        assertEquals("Kalyan Morning", text(market, R.id.textGameName));
        assertEquals(names(SignleDigitActivity.class, JodiDigitActivity.class, SinglePanaActivity.class,
                DoublePanaActivity.class, TriplePanaActivity.class, HalfSangamActivity.class, FullSangamActivity.class,
                SingleSpActivity.class, SingleDpActivity.class, SpMotorActivity.class, DpMotorActivity.class,
                FamilyJodiActivity.class, RedJodiActivity.class, RedFamJodiActivity.class, CyclePattiActivity.class,
                FamPanelActivity.class), screensOfTiles(market));
    }

    @Test
    public void openTimeOffHidesOpenCloseGivesTenTilesAndClosedGameShowsClosedDialog() {
        NavigationDrawerActivity home = home();
        RecyclerView games = home.findViewById(R.id.gamelistRecyclerView);
        rowWithText(games, "Milan Day").findViewById(R.id.iv_Playnow).performClick();
        Dialog sessions = ShadowDialog.getLatestDialog();
        // INVISIBLE hides the open card but keeps its space in the dialog, and only the close card
        // can be tapped.
        assertEquals(View.INVISIBLE, sessions.findViewById(R.id.carOpen).getVisibility());
        assertEquals(View.VISIBLE, sessions.findViewById(R.id.carClose).getVisibility());
        sessions.findViewById(R.id.carClose).performClick();
        // next(home) is the market started by the close tap. Its grid lacks Jodi, both Sangams,
        // Family Jodi, Red Jodi and Red Fam Jodi.
        assertEquals(names(SignleDigitActivity.class, SinglePanaActivity.class, DoublePanaActivity.class,
                TriplePanaActivity.class, SingleSpActivity.class, SingleDpActivity.class, SpMotorActivity.class,
                DpMotorActivity.class, CyclePattiActivity.class, FamPanelActivity.class), screensOfTiles(next(home)));

        rowWithText(games, "Rajdhani Night").findViewById(R.id.iv_Playnow).performClick();
        Dialog closed = ShadowDialog.getLatestDialog();
        assertTrue(closed.isShowing());
        assertNotNull(closed.findViewById(R.id.dialogButtonOK));
        // No intent was queued, so tapping a closed game leaves the user on the home screen.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Taps every tile of the market's grid in turn: the screens they open. */
    private static List<String> screensOfTiles(Activity market) {
        RecyclerView tiles = market.findViewById(R.id.milanlistRecyclerView);
        // Taps go by child index, so every adapter item must be laid out as a child. Otherwise
        // tiles past the screen's edge would be skipped without notice.
        assertEquals(tiles.getAdapter().getItemCount(), tiles.getChildCount());
        List<String> screens = new ArrayList<>();
        for (int i = 0; i < tiles.getChildCount(); i++) {
            tiles.getChildAt(i).performClick();
            // getNextStartedActivity removes the intent it returns, so each tap reads only the
            // intent it caused. A tile that starts nothing leaves null in the list.
            Intent started = shadowOf(market).getNextStartedActivity();
            screens.add(started == null ? null : started.getComponent().getClassName());
        }
        return screens;
    }

    /**
     * Turns classes into fully qualified names so they compare equal to the component class names
     * collected by screensOfTiles.
     */
    private static List<String> names(Class<?>... screens) {
        List<String> names = new ArrayList<>();
        for (Class<?> screen : screens) {
            names.add(screen.getName());
        }
        return names;
    }
}
