package com.ralraria.adminactivity;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralraria.AppTest;
import com.ralraria.R;
import com.ralraria.activity.NavigationDrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Job: the Jodi tile; and King Bazar's Jodi tile, whose bets land on the King game. */
@RunWith(RobolectricTestRunner.class)
public class JodiDigitActivityTest extends AppTest {

    @Test
    public void jodiUnderFiveIsRefusedAndConfirmedJodisAreChargedAndListedInHistory() {
        Activity screen = tile(openMarket("Kalyan Morning", "open"), 1);
        add(screen, "47", "4");
        assertEquals("Bidding point must be greater than 5", toast());
        add(screen, "7", "10");
        assertEquals("Jodi must be two digits, 00 to 99", toast());

        int before = balance(USER_ID);
        add(screen, "47", "10");
        add(screen, "83", "15");
        screen.findViewById(R.id.buttonSubmit).performClick();
        confirm();

        assertEquals(25, before - balance(USER_ID));
        List<JsonObject> rows = latestBets(2);
        assertEquals(new HashSet<>(Arrays.asList("47 10", "83 15")), field(rows, "number", "point"));
        assertEquals(new HashSet<>(Arrays.asList("Jodi Digit Kalyan Morning")),
                field(rows, "game_type", "game_name"));
    }

    @Test
    public void kingJodiIsSavedAsABetOnTheKingGame() {
        NavigationDrawerActivity home = home();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(R.id.nav_king_bazar, 0);
        Activity bazar = next(home);
        RecyclerView games = bazar.findViewById(R.id.bazarlistRecyclerView);
        waitFor(() -> games.getChildCount() > 0);
        rowWithText(games, "King Delhi").performClick();
        Activity king = next(bazar);
        king.findViewById(R.id.llJodi).performClick();
        Activity screen = next(king);

        int before = balance(USER_ID);
        add(screen, "05", "10");
        screen.findViewById(R.id.buttonSubmit).performClick();
        confirm();

        assertEquals(10, before - balance(USER_ID));
        JsonObject row = new Gson().fromJson(backend("user_game_history.php", "user_id=1&type=1"), JsonArray.class)
                .get(0).getAsJsonObject();
        assertEquals("King Delhi 05 10", row.get("game_name").getAsString() + " "
                + row.get("number").getAsString() + " " + row.get("point").getAsString());
    }

    /**
     * openTile(market, position) as a finger does it: the tap lands on the tile's own clickable
     * view, which holds the listener (AppTest.openTile taps its inner R.id.card_view, which has none).
     */
    static Activity tile(Activity market, int position) {
        RecyclerView tiles = market.findViewById(R.id.milanlistRecyclerView);
        tiles.getChildAt(position).findViewById(R.id.relativelayout).performClick();
        return next(market);
    }

    private static void add(Activity screen, String jodi, String points) {
        ((EditText) screen.findViewById(R.id.editTextDigits)).setText(jodi);
        ((EditText) screen.findViewById(R.id.editTextPoints)).setText(points);
        screen.findViewById(R.id.buttonAdd).performClick();
    }

    /** Taps Save on the confirmation dialog and waits for the stand-in's "saved" reply. */
    static void confirm() {
        int shown = ShadowToast.shownToastCount();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogSaveBtn).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("Bid Play Sucessfully", toast());
    }

    /** The user's newest n rows of Games History, as the stand-in serves it. */
    static List<JsonObject> latestBets(int n) {
        JsonArray all = new Gson().fromJson(backend("user_game_history.php", "user_id=1&type=0"), JsonArray.class);
        List<JsonObject> rows = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            rows.add(all.get(i).getAsJsonObject());
        }
        return rows;
    }

    /** The distinct values of the given fields (joined by spaces) over the rows. */
    static HashSet<String> field(List<JsonObject> rows, String... keys) {
        HashSet<String> values = new HashSet<>();
        for (JsonObject row : rows) {
            StringBuilder value = new StringBuilder();
            for (String key : keys) {
                value.append(value.length() > 0 ? " " : "").append(row.get(key).getAsString());
            }
            values.add(value.toString());
        }
        return values;
    }
}
