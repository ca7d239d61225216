package com.ralraria;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ralraria.activity.NavigationDrawerActivity;
import com.ralraria.utils.UserSessionManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import standin.StandInBackend;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the app's tests share: the stand-in back end, waiting for its answers, and the app's own paths. */
public abstract class AppTest {

    public static final String USER_ID = "1";
    public static final String MOBILE = "9876543210";

    static {
        StandInBackend.ensureStarted();
    }

    /** Runs the main looper (where Retrofit delivers its callbacks) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the replies to requests already sent arrive. */
    public static void settle() {
        long end = System.currentTimeMillis() + 700;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    public static <T extends Activity> T start(Class<T> activity) {
        return Robolectric.buildActivity(activity).setup().get();
    }

    /** Creates the activity that the given one started last, as the system would. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The session that a sign-in as the stand-in's seeded user leaves. */
    public static void signIn(String userId) {
        new UserSessionManager(RuntimeEnvironment.getApplication())
                .createUserLoginSession("Test User", "test@example.com", MOBILE, userId);
    }

    /** Home, from the drawer, with the stand-in's games listed. */
    public static NavigationDrawerActivity home() {
        signIn(USER_ID);
        NavigationDrawerActivity home = start(NavigationDrawerActivity.class);
        RecyclerView games = home.findViewById(R.id.gamelistRecyclerView);
        waitFor(() -> games.getAdapter() != null && games.getChildCount() > 0);
        return home;
    }

    /** The game's row on Home: its play button, then the Open or Close card, opens MilanNightActivity. */
    public static Activity openMarket(String gameName, String session) {
        NavigationDrawerActivity home = home();
        RecyclerView games = home.findViewById(R.id.gamelistRecyclerView);
        View row = rowWithText(games, gameName);
        row.findViewById(R.id.iv_Playnow).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(session.equals("open") ? R.id.carOpen : R.id.carClose).performClick();
        return next(home);
    }

    /** Taps a tile of MilanNightActivity's grid and opens its bet screen. */
    public static Activity openTile(Activity market, int position) {
        RecyclerView tiles = market.findViewById(R.id.milanlistRecyclerView);
        tiles.getChildAt(position).performClick();
        return next(market);
    }

    public static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean holds(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (holds(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The text of the latest toast, plain or drawn from the app's toast layouts. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        if (view != null && view.findViewById(R.id.textSuccessAlertHeading) != null) {
            return ((TextView) view.findViewById(R.id.textSuccessAlertHeading)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Asks the stand-in directly (form POST under /user/), for what a test checks afterwards. */
    public static String backend(String endpoint, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection)
                    new URL(System.getProperty("ralraria.base_url") + "user/" + endpoint).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The user's balance as the stand-in holds it. */
    public static int balance(String userId) {
        String reply = backend("user_balance.php", "user_id=" + userId);
        return Integer.parseInt(reply.replaceAll(".*\"balance\"\\s*:\\s*\"(\\d+)\".*", "$1"));
    }
}
