/*
 * Checks the games-history screen of a newly registered account in two phases. With no bets it
 * must toast "No game history" and list nothing. After one bet placed directly on the back end and
 * a tap on txtGame, it must list exactly that bet with its game name, type, number, points and
 * remaining balance.
 */
package com.ralraria.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralraria.AppTest;
import com.ralraria.R;
import com.ralraria.activity.NavigationDrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Games History shows the stand-in's message with no bets, then the user's bets. */
@RunWith(RobolectricTestRunner.class)
public class GameHistoryFragmentTest extends AppTest {

    @Test
    public void noBetsShowTheMessageThenBetsAreListed() {
        String userId = register(newMobile(), "secret1");
        signIn(userId);
        NavigationDrawerActivity home = start(NavigationDrawerActivity.class);
        openFromDrawer(home, R.id.nav_game_history);
        openFromDrawer(home, R.id.nav_home);
        settle();
        openFromDrawer(home, R.id.nav_game_history);
        RecyclerView rows = home.findViewById(R.id.rv_game_history);
        waitFor(() -> "No game history".equals(toast()));
        assertEquals(0, rows.getAdapter().getItemCount());

        // The row checks below expect number 5 at 10 points with 990 left, so the new account
        // starts with 990 + 10 = 1000.
        backend("save_single_digit.php", "user_id=" + userId + "&game_id=1"
                + "&JSON=%5B%7B%22digit%22%3A%225%22%2C%22point%22%3A10%2C%22open_close%22%3A%22open%22%7D%5D");
        home.findViewById(R.id.txtGame).performClick();
        waitFor(() -> rows.getChildCount() > 0);

        View row = rows.getChildAt(0);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Kalyan Morning", text(row, R.id.tv_game_type));
        assertEquals("Single Digit", text(row, R.id.tv_type));
        // tv_amount holds the bet number and tv_user_Status holds the points, whatever their ids
        // suggest.
        assertEquals("5", text(row, R.id.tv_amount));
        assertEquals("10", text(row, R.id.tv_user_Status));
        assertEquals("990", text(row, R.id.txtbalancegame));
    }
}
