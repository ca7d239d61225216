package com.ralraria.adminactivity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralraria.AppTest;
import com.ralraria.R;
import com.ralraria.activity.NavigationDrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Single (ank) bets: a main game, King first and second digit, and a Star slot. */
@RunWith(RobolectricTestRunner.class)
public class SignleDigitActivityTest extends AppTest {

    @Test
    public void singleDigitBetIsChargedRecordedAndConfirmed() {
        Activity screen = openTile(openMarket("Kalyan Morning", "open"), 0);
        int before = balance(USER_ID);
        type(screen, R.id.edt2, "10");
        type(screen, R.id.edt7, "20");
        tap(screen.findViewById(R.id.buttonSubmit));
        save();
        waitFor(screen::isFinishing);

        assertEquals("Bid Play Sucessfully", toast());
        assertEquals(30, before - balance(USER_ID));
        assertLatestBet("Kalyan Morning", "Single Digit", "7", "20");
    }

    @Test
    public void kingFirstAndSecondDigitBetsGoToTheirOwnEndpoints() {
        Activity king = bazarGame(R.id.nav_king_bazar, "King Delhi");
        int before = balance(USER_ID);
        king.findViewById(R.id.llFirst).performClick();
        Activity first = next(king);
        type(first, R.id.edt4, "15");
        tap(first.findViewById(R.id.buttonSubmit));
        save();
        waitFor(first::isFinishing);
        assertEquals(15, before - balance(USER_ID));
        assertLatestBet("King Delhi", "First Digit", "4", "15");

        king.findViewById(R.id.llSecond).performClick();
        Activity second = next(king);
        type(second, R.id.edt9, "5");
        tap(second.findViewById(R.id.buttonSubmit));
        save();
        waitFor(second::isFinishing);
        assertEquals(20, before - balance(USER_ID));
        assertLatestBet("King Delhi", "Second Digit", "9", "5");
    }

    @Test
    public void starSlotBetReachesTheStarEndpointWithItsSlot() {
        Activity screen = openTile(starMarket(), 0);
        int before = balance(USER_ID);
        type(screen, R.id.edt3, "10");
        tap(screen.findViewById(R.id.buttonSubmit));
        save();
        waitFor(screen::isFinishing);

        assertEquals(10, before - balance(USER_ID));
        assertLatestBet("Star Morning 10:00 AM", "Single Digit", "3", "10");
    }

    @Test
    public void pointsUnderFiveAndBetsPastTheBalanceAreRefused() {
        String nanos = String.valueOf(System.nanoTime());
        String mobile = "7" + nanos.substring(nanos.length() - 9);
        backend("register1.php", "fullname=Low+Balance&email=&mobile=" + mobile + "&password=pass123");
        String userId = new Gson().<Map<String, String>>fromJson(
                backend("login.php", "username=" + mobile + "&password=pass123"), Map.class).get("user_id");
        Activity market = openMarket("Kalyan Morning", "open");
        signIn(userId);
        Activity screen = openTile(market, 0);
        type(screen, R.id.edt1, "4");
        tap(screen.findViewById(R.id.buttonSubmit));
        assertEquals("Bidding point must be greater than 5", String.valueOf(toast()).trim());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        int before = balance(userId);
        type(screen, R.id.edt1, "600");
        type(screen, R.id.edt2, "600");
        tap(screen.findViewById(R.id.buttonSubmit));
        save();
        waitFor(() -> "Insufficient Balance".equals(toast()));
        assertEquals(before, balance(userId));
        assertEquals("0", latestBet(userId).get("status"));
    }

    /** Drawer → King or Star Bazar → the game's row in BazarGameActivity; returns the screen it opens. */
    private static Activity bazarGame(int drawerEntry, String gameName) {
        NavigationDrawerActivity home = home();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(drawerEntry, 0);
        Activity bazar = next(home);
        RecyclerView games = bazar.findViewById(R.id.bazarlistRecyclerView);
        waitFor(() -> games.getChildCount() > 0);
        rowWithText(games, gameName).performClick();
        return next(bazar);
    }

    /** Drawer → Star Bazar → Star Morning → its 10:00 AM slot: the slot's market (close session). */
    static Activity starMarket() {
        Activity slots = bazarGame(R.id.nav_star_bazar, "Star Morning");
        RecyclerView list = slots.findViewById(R.id.bazarlistRecyclerView);
        waitFor(() -> list.getChildCount() > 0);
        rowWithText(list, "10:00 AM").performClick();
        return next(slots);
    }

    static void type(Activity screen, int field, String points) {
        ((EditText) screen.findViewById(field)).setText(points);
    }

    /** Taps a button guarded against taps within 1.5 s of the last one. */
    static void tap(View button) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        button.performClick();
    }

    /** Confirms the bet dialog that is showing. */
    static void save() {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogSaveBtn));
    }

    /** The user's newest Games History line, as the stand-in serves it. */
    static Map<String, String> latestBet(String userId) {
        List<Map<String, String>> history = new Gson().fromJson(
                backend("user_game_history.php", "user_id=" + userId + "&type=0"),
                new TypeToken<List<Map<String, String>>>() { }.getType());
        return history.get(0);
    }

    /** The seeded user's newest bet line is this one, and the balance it left is the current one. */
    static void assertLatestBet(String gameName, String gameType, String number, String point) {
        Map<String, String> bet = latestBet(USER_ID);
        assertEquals(Arrays.asList(gameName, gameType, number, point, String.valueOf(balance(USER_ID))),
                Arrays.asList(bet.get("game_name"), bet.get("game_type"), bet.get("number"), bet.get("point"),
                        bet.get("balancegame")));
    }
}
