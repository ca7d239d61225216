/*
 * Covers the Half Sangam screen, where a line pairs an open patti with a close ank. It reuses Full
 * Sangam's add flow to compare how both screens judge a patti. The first test charges only the
 * lines kept in the submit dialog. The second feeds the same sample pattis to the open field here
 * and to the close field of Full Sangam.
 */
package com.ralraria.adminactivity;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.ralraria.AppTest;
import com.ralraria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;

/** The Half Sangam tile (an open patti with a close ank). */
@RunWith(RobolectricTestRunner.class)
public class HalfSangamActivityTest extends AppTest {

    @Test
    public void pointsUnderFiveAreRefusedAndOnlyTheConfirmedLinesAreChargedAndListedInHistory() {
        Activity screen = openTile(openMarket("Kalyan Morning", "open"), 5);
        addSangam(screen, "127", "4", "4");
        assertEquals("Bidding point must be greater than 5", toast());

        int before = balance(USER_ID);
        addSangam(screen, "127", "4", "10");
        addSangam(screen, "390", "0", "20");
        addSangam(screen, "558", "8", "40");
        screen.findViewById(R.id.buttonSubmit).performClick();
        RecyclerView lines = ShadowDialog.getLatestDialog().findViewById(R.id.recycleView);
        // The dialog lists its lines after it opens, so the wait keeps the first-row delete from
        // running on an empty list.
        waitFor(() -> lines.getChildCount() == 3);
        lines.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        confirm();

        // Lines of 10, 20 and 40 are added and the dialog drops the first, 127-4 at 10, so 20 + 40
        // = 60 is charged.
        assertEquals(60, before - balance(USER_ID));
        assertEquals(new HashSet<>(Arrays.asList("390-0 20", "558-8 40")),
                field(latestBets(USER_ID, 2), "number", "point"));
        assertEquals(new HashSet<>(Arrays.asList("Half Sangam Kalyan Morning")),
                field(latestBets(USER_ID, 2), "game_type", "game_name"));
    }

    @Test
    public void onlyPattisWrittenTheUsualWayAreTakenAsOpenOrClosePattis() {
        // Going by these samples, a patti must have three digits that never fall in value, with 0
        // counted after 9. So 190, 100 and 000 pass, while 019, 910 and 121 fail, and 12 is too
        // short.
        String[] wrong = {"019", "910", "121", "12"};
        String[] right = {"127", "190", "100", "000"};
        Activity half = openTile(openMarket("Kalyan Morning", "open"), 5);
        for (String patti : wrong) {
            addSangam(half, patti, "4", "10");
            assertEquals(patti, "Invalid open patti", toast());
        }
        for (String patti : right) {
            addSangam(half, patti, "4", "10");
        }
        // Each accepted patti adds one row, so the row count must equal the four right samples.
        // Any wrong sample that slipped in as a row would break this.
        assertEquals(right.length, rows(half));

        Activity full = openTile(openMarket("Kalyan Morning", "open"), 6);
        for (String patti : wrong) {
            addSangam(full, "127", patti, "10");
            assertEquals(patti, "Invalid close patti", toast());
        }
        for (String patti : right) {
            addSangam(full, "127", patti, "10");
        }
        assertEquals(right.length, rows(full));
    }

    /**
     * Counts the adapter's items rather than laid-out children, so rows scrolled out of view still
     * count.
     */
    private static int rows(Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }
}
