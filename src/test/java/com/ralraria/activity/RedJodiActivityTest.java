/*
 * Checks the Red Jodi screen, where each jodi has its own points field in a grid and the field's
 * tag holds that jodi. The filled fields are summed into the total and confirmed in one dialog.
 * Each filled field is then recorded as its own bet row. Submitting with no points, or with any
 * field under five, is refused without a dialog or a charge.
 */
package com.ralraria.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralraria.AppTest;
import com.ralraria.R;
import com.ralraria.dialog.CustomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** Red Jodi, tile 12 of an open session: a points field for each of the 20 red jodis. */
@RunWith(RobolectricTestRunner.class)
public class RedJodiActivityTest extends AppTest {

    @Test
    public void confirmedJodisChargeTheirPointsAndAreRecorded() {
        Activity screen = openTile(openMarket("Kalyan Morning", "open"), 12);
        List<String> jodis = new ArrayList<>();
        for (EditText field : fields(screen)) {
            // The jodi is in the tag, not the text, so the list of tags shows the grid's order: 20
            // jodis from 00 to 99.
            jodis.add((String) field.getTag());
        }
        assertEquals(Arrays.asList("00", "05", "11", "16", "22", "27", "33", "38", "44", "49",
                "50", "55", "61", "66", "72", "77", "83", "88", "94", "99"), jodis);
        int before = balance(USER_ID);
        // Field 0 is jodi 00 and field 5 is jodi 27, so 10 + 5 points give the total of 15.
        fields(screen).get(0).setText("10");
        fields(screen).get(5).setText("5");
        assertEquals("15", text(screen, R.id.txtTotal));

        screen.findViewById(R.id.buttonSubmit).performClick();
        // Taps the confirmation dialog's save button, then waits for the toast that follows.
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.dialogSaveBtn));
        waitFor(() -> toast() != null);

        assertEquals("Bid Play Sucessfully", toast());
        assertEquals(before - 15, balance(USER_ID));
        List<String> recorded = new ArrayList<>();
        // Reads back the two newest rows for the user and turns each one into market, game, jodi
        // and points.
        for (Map<String, String> row : latestBets(USER_ID, 2)) {
            recorded.add(row.get("game_name") + " " + row.get("game_type") + " " + row.get("number") + " " + row.get("point"));
        }
        // The rows are sorted so the check does not depend on the order they come back in.
        Collections.sort(recorded);
        assertEquals(Arrays.asList("Kalyan Morning Red Jodi 00 10", "Kalyan Morning Red Jodi 27 5"), recorded);
    }

    @Test
    public void noPointsAndUnderFivePointsAreRefused() {
        Activity screen = openTile(openMarket("Kalyan Morning", "open"), 12);
        int before = balance(USER_ID);
        Dialog shown = ShadowDialog.getLatestDialog();
        // Submitting with every field empty gives the same message as too few points.
        screen.findViewById(R.id.buttonSubmit).performClick();
        assertEquals("Bidding point must be greater than 5", toast());
        fields(screen).get(0).setText("10");
        // One valid field does not carry a field under five: a single field at 4 blocks the whole
        // submit.
        fields(screen).get(1).setText("4");
        screen.findViewById(R.id.buttonSubmit).performClick();
        assertEquals("Bidding point must be greater than 5", toast());

        // Exactly two toasts, one for each refused submit, and still no new dialog.
        assertEquals(2, ShadowToast.shownToastCount());
        assertSame(shown, ShadowDialog.getLatestDialog());
        assertEquals(before, balance(USER_ID));
    }

    /**
     * Collects only the EditText children of the grid, in layout order, so index i is the i-th
     * jodi. Any other child views in the grid are skipped.
     */
    private static List<EditText> fields(Activity screen) {
        ViewGroup grid = screen.findViewById(R.id.gridRedJodi);
        List<EditText> fields = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            if (child instanceof EditText) {
                fields.add((EditText) child);
            }
        }
        return fields;
    }
}
