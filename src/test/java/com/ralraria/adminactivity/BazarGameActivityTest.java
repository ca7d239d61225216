/*
 * Walks from the navigation drawer's King Bazar and Star Bazar entries to their game screens,
 * checking each list row's running or closed tagline on the way. Each test taps a running row and
 * uses next() to pick up the activity that tap started, so the screens are visited in launch
 * order. The Star path goes one level deeper: the game row opens a list of time slots, and a
 * running slot opens MilanNightActivity for that game.
 */
package com.ralraria.adminactivity;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralraria.AppTest;
import com.ralraria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The drawer's King and Star Bazar lists lead to their game screens. */
@RunWith(RobolectricTestRunner.class)
public class BazarGameActivityTest extends AppTest {

    @Test
    public void kingBazarListsKingGamesAndOpensDigitAndJodiTiles() {
        Activity list = bazar(R.id.nav_king_bazar);
        RecyclerView games = list.findViewById(R.id.bazarlistRecyclerView);
        // King rows carry their status in textViewtagline, while the Star rows below carry it in
        // textBit, so the two lists use different row layouts.
        assertEquals("Betting is closed for today", text(rowWithText(games, "King Faridabad"), R.id.textViewtagline));
        View delhi = rowWithText(games, "King Delhi");
        assertEquals("Betting is running for today", text(delhi, R.id.textViewtagline));

        delhi.performClick();
        Activity game = next(list);
        assertTrue(game instanceof KingBazarGameActivity);
        assertEquals("King Delhi", text(game.getWindow().getDecorView(), R.id.textGameName));
        // All three bet options (first digit, second digit and jodi) are visible.
        // JodiDigitActivityTest and SignleDigitActivityTest open them through these same views.
        assertEquals(View.VISIBLE, game.findViewById(R.id.llFirst).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.llSecond).getVisibility());
        assertEquals(View.VISIBLE, game.findViewById(R.id.llJodi).getVisibility());
    }

    @Test
    public void starBazarSlotOpensTheCloseSessionGrid() {
        Activity list = bazar(R.id.nav_star_bazar);
        RecyclerView games = list.findViewById(R.id.bazarlistRecyclerView);
        assertEquals("Betting is closed for today", text(rowWithText(games, "Star Night"), R.id.textBit));
        View morning = rowWithText(games, "Star Morning");
        assertEquals("Betting is running for today", text(morning, R.id.textBit));

        morning.performClick();
        Activity starLine = next(list);
        RecyclerView slots = starLine.findViewById(R.id.bazarlistRecyclerView);
        // The slot rows arrive after the screen starts, so the test waits for a laid-out child
        // before counting or searching rows.
        waitFor(() -> slots.getChildCount() > 0);
        assertEquals(3, slots.getAdapter().getItemCount());
        assertEquals("Closed for today", text(rowWithText(slots, "09:00 AM"), R.id.textViewtagline));
        View slot = rowWithText(slots, "10:00 AM");
        assertEquals("Running for today", text(slot, R.id.textViewtagline));

        slot.performClick();
        Activity market = next(starLine);
        assertTrue(market instanceof MilanNightActivity);
        assertEquals("Star Morning", text(market.getWindow().getDecorView(), R.id.textGameName));
        // Ten tiles is the size of the close-session grid in MilanNightActivityTest, which is what
        // the test name refers to.
        assertEquals(10, ((RecyclerView) market.findViewById(R.id.milanlistRecyclerView)).getAdapter().getItemCount());
    }
}
