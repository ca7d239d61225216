/*
 * Tests the Jodi screen in an open Kalyan Morning session and the Jodi screen reached from a King
 * Bazar game. Jodis are added one by one with their points, then a submit and confirm charge the
 * total and record each jodi as a bet. The King test reads the result through the backend's game
 * history endpoint rather than latestBets. The last test checks that deleting a row in a scrolled
 * list removes the jodi that row shows.
 */
package com.ralraria.adminactivity;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralraria.AppTest;
import com.ralraria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** The Jodi tile; and King Bazar's Jodi tile, whose bets land on the King game. */
@RunWith(RobolectricTestRunner.class)
public class JodiDigitActivityTest extends AppTest {

    @Test
    public void jodiUnderFiveIsRefusedAndConfirmedJodisAreChargedAndListedInHistory() {
        Activity screen = openTile(openMarket("Kalyan Morning", "open"), 1);
        add(screen, "47", "4");
        assertEquals("Bidding point must be greater than 5", toast());
        add(screen, "7", "10");
        // A single digit fails even with valid points, so the two-digit check is a rule of its own
        // beside the points check.
        assertEquals("Jodi must be two digits, 00 to 99", toast());

        int before = balance(USER_ID);
        add(screen, "47", "10");
        add(screen, "83", "15");
        screen.findViewById(R.id.buttonSubmit).performClick();
        confirm();

        // Two jodis at 10 and 15 cost 10 + 15 = 25.
        assertEquals(25, before - balance(USER_ID));
        List<Map<String, String>> rows = latestBets(USER_ID, 2);
        assertEquals(new HashSet<>(Arrays.asList("47 10", "83 15")), field(rows, "number", "point"));
        assertEquals(new HashSet<>(Arrays.asList("Jodi Digit Kalyan Morning")),
                field(rows, "game_type", "game_name"));
    }

    @Test
    public void kingJodiIsSavedAsABetOnTheKingGame() {
        Activity king = bazarGame(R.id.nav_king_bazar, "King Delhi");
        king.findViewById(R.id.llJodi).performClick();
        Activity screen = next(king);

        int before = balance(USER_ID);
        add(screen, "05", "10");
        screen.findViewById(R.id.buttonSubmit).performClick();
        confirm();

        assertEquals(10, before - balance(USER_ID));
        // type=1 asks user_game_history.php for this user's history. The test reads the first
        // element, which must be the jodi just placed.
        JsonObject row = new Gson().fromJson(backend("user_game_history.php", "user_id=" + USER_ID + "&type=1"), JsonArray.class)
                .get(0).getAsJsonObject();
        // The recorded game name is the King game itself, King Delhi, with no session or bazar
        // name added.
        assertEquals("King Delhi 05 10", row.get("game_name").getAsString() + " "
                + row.get("number").getAsString() + " " + row.get("point").getAsString());
    }

    @Test
    public void deleteOnAScrolledRowDeletesTheJodiThatRowShows() {
        Activity screen = openTile(openMarket("Kalyan Morning", "open"), 1);
        for (int jodi = 10; jodi < 22; jodi++) {
            add(screen, String.valueOf(jodi), "10");
        }
        // Twelve jodis, 10 to 21, overflow the visible list. The expected result keeps 10 to 20,
        // so the deleted row must be the one showing 21.
        assertEquals(Arrays.asList("10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20"), deleteLastShownRow(screen));
    }

    /**
     * Adds one jodi line. Both fields are typed on every call, so no value carries over from the
     * previous add.
     */
    private static void add(Activity screen, String jodi, String points) {
        type(screen, R.id.editTextDigits, jodi);
        type(screen, R.id.editTextPoints, points);
        screen.findViewById(R.id.buttonAdd).performClick();
    }
}
