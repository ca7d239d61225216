package com.ralraria.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralraria.AppTest;
import com.ralraria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Job: SP Motor, tile 9 of an open session. */
@RunWith(RobolectricTestRunner.class)
public class SpMotorActivityTest extends AppTest {

    @Test
    public void confirmedMotorChargesPointsTimesPattisAndIsRecorded() {
        Activity screen = tapTile(openMarket("Kalyan Morning", "open"), 9);
        int before = balance(USER_ID);
        type(screen, R.id.editTextDigits, "1234");
        type(screen, R.id.editTextPoints, "10");
        assertEquals(Arrays.asList("123", "124", "134", "234"), shown(screen));
        assertEquals("40", text(screen, R.id.txtTotal));

        confirm(screen, "Total Amount: 40");

        assertEquals(before - 40, balance(USER_ID));
        assertRecorded("Kalyan Morning", "SP Motor", "10", "123", "124", "134", "234");
    }

    @Test
    public void underFivePointsAndRepeatedDigitsAreRefused() {
        Activity screen = tapTile(openMarket("Kalyan Morning", "open"), 9);
        int before = balance(USER_ID);
        refused(screen, "1234", "4", "Bidding point must be greater than 5");
        refused(screen, "1123", "10", "No patti can be made from these digits");
        assertEquals(before, balance(USER_ID));
    }

    /** Taps a tile of MilanNightActivity's grid where its listener is (the row root) and opens its screen. */
    static Activity tapTile(Activity market, int position) {
        RecyclerView tiles = market.findViewById(R.id.milanlistRecyclerView);
        tiles.getChildAt(position).findViewById(R.id.relativelayout).performClick();
        return next(market);
    }

    static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The numbers the screen lists, sorted. */
    static List<String> shown(Activity screen) {
        List<String> numbers = new ArrayList<>(Arrays.asList(text(screen, R.id.textNumbers).split("\\s+")));
        Collections.sort(numbers);
        return numbers;
    }

    /** Taps Submit, checks the confirmation shows the cost, confirms and waits for the stand-in's reply. */
    static void confirm(Activity screen, String cost) {
        screen.findViewById(R.id.buttonSubmit).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains(cost));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> toast() != null);
        assertEquals("Bid Play Sucessfully", toast());
    }

    /** Fills the two fields, taps Submit: the message shows and no confirmation opens. */
    static void refused(Activity screen, String digits, String points, String message) {
        Dialog shown = ShadowDialog.getLatestDialog();
        type(screen, R.id.editTextDigits, digits);
        type(screen, R.id.editTextPoints, points);
        screen.findViewById(R.id.buttonSubmit).performClick();
        assertEquals(message, toast());
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    /** The newest rows of the user's Games History are the bet's numbers at its points. */
    static void assertRecorded(String game, String type, String point, String... numbers) {
        List<String> recorded = new ArrayList<>();
        for (Map<String, String> row : newestBets(numbers.length)) {
            assertEquals(game, row.get("game_name"));
            assertEquals(type, row.get("game_type"));
            assertEquals(point, row.get("point"));
            recorded.add(row.get("number"));
        }
        Collections.sort(recorded);
        List<String> expected = new ArrayList<>(Arrays.asList(numbers));
        Collections.sort(expected);
        assertEquals(expected, recorded);
    }

    static List<Map<String, String>> newestBets(int count) {
        List<Map<String, String>> rows = new Gson().fromJson(backend("user_game_history.php", "user_id=1&type=0"),
                new TypeToken<List<Map<String, String>>>() { }.getType());
        return rows.subList(0, count);
    }
}
