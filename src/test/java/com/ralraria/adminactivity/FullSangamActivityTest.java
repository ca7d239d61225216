/*
 * Covers the Full Sangam screen, where each line pairs an open patti with a close patti at some
 * points. Lines are added to an on-screen list and may be deleted there. The submit tap then shows
 * a dialog where lines can be deleted again before confirming. Only lines that survive both
 * deletions are charged and written to history.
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

/** The Full Sangam tile (an open patti with a close patti). */
@RunWith(RobolectricTestRunner.class)
public class FullSangamActivityTest extends AppTest {

    @Test
    public void pointsUnderFiveAreRefusedAndOnlyTheKeptLinesAreChargedAndListedInHistory() {
        Activity screen = openTile(openMarket("Kalyan Morning", "open"), 6);
        addSangam(screen, "127", "390", "4");
        assertEquals("Bidding point must be greater than 5", toast());

        int before = balance(USER_ID);
        addSangam(screen, "127", "390", "10");
        addSangam(screen, "111", "229", "50");
        addSangam(screen, "145", "668", "15");
        addSangam(screen, "236", "589", "20");
        RecyclerView listed = screen.findViewById(R.id.recyclerView);
        // Four lines are added at 10, 50, 15 and 20. Deleting list row 1 then drops 111-229 at 50.
        waitFor(() -> listed.getChildCount() == 4);
        listed.getChildAt(1).findViewById(R.id.img_delete).performClick();
        screen.findViewById(R.id.buttonSubmit).performClick();
        RecyclerView lines = ShadowDialog.getLatestDialog().findViewById(R.id.recycleView);
        waitFor(() -> lines.getChildCount() == 3);
        // The dialog then deletes its first line, 127-390 at 10, which leaves 15 + 20 = 35 to
        // charge, as asserted below.
        lines.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        confirm();

        assertEquals(35, before - balance(USER_ID));
        assertEquals(new HashSet<>(Arrays.asList("145-668 15", "236-589 20")),
                field(latestBets(USER_ID, 2), "number", "point"));
        assertEquals(new HashSet<>(Arrays.asList("Full Sangam Kalyan Morning")),
                field(latestBets(USER_ID, 2), "game_type", "game_name"));
    }
}
