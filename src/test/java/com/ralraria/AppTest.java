package com.ralraria;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chaos.view.PinView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralraria.Model.RegistrationDataModel;
import com.ralraria.activity.NavigationDrawerActivity;
import com.ralraria.activity.OtpActivity;
import com.ralraria.activity.SignInActivity;
import com.ralraria.utils.UserSessionManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import standin.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the app's tests share: the stand-in back end, waiting for its answers, and the app's own paths. */
public abstract class AppTest {

    public static final String USER_ID = "1";
    public static final String MOBILE = "9876543210";
    /** The points fields of a patti tab, in order. */
    private static final int[] PATTI_FIELDS = {R.id.edt1, R.id.edt2, R.id.edt3, R.id.edt4, R.id.edt5, R.id.edt6,
            R.id.edt7, R.id.edt8, R.id.edt9, R.id.edt10, R.id.edt11, R.id.edt12};

    static {
        // Runs once when AppTest loads, so the test back end is up before any subclass's first
        // test.
        StandInBackend.ensureStarted();
    }

    /** Runs the main looper (where Retrofit delivers its callbacks) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // Uses wall-clock time, not the Robolectric clock, because replies arrive on real network
        // threads; after 15 s the test fails instead of hanging.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs the callbacks that have been delivered so far to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle, so tasks posted by the callback that met the condition run too.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the replies to requests already sent arrive. */
    public static void settle() {
        // A fixed 700 ms; a reply slower than that is not waited for.
        long end = System.currentTimeMillis() + 700;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    public static <T extends Activity> T start(Class<T> activity) {
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(activity).setup().get();
    }

    /** Creates the activity that the given one started last, as the system would. */
    public static Activity next(Activity from) {
        // getNextStartedActivity consumes the intent, so each call moves on to the next start or
        // returns null.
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
        // Writes the same preferences the app reads; the name and email are fixed values.
        new UserSessionManager(RuntimeEnvironment.getApplication())
                .createUserLoginSession("Test User", "test@example.com", MOBILE, userId);
    }

    /** Home, from the drawer, with the stand-in's games listed. */
    public static NavigationDrawerActivity home() {
        signIn(USER_ID);
        NavigationDrawerActivity home = start(NavigationDrawerActivity.class);
        RecyclerView games = home.findViewById(R.id.gamelistRecyclerView);
        // An adapter with at least one laid-out row means the game list reply has arrived.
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
        // "open" taps the Open card; any other value taps Close.
        dialog.findViewById(session.equals("open") ? R.id.carOpen : R.id.carClose).performClick();
        return next(home);
    }

    /** Picks the drawer's entry, as a tap on it does. */
    public static void openFromDrawer(NavigationDrawerActivity home, int entry) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(entry, 0);
    }

    /** Drawer → King or Star Bazar: BazarGameActivity with the stand-in's games listed. */
    public static Activity bazar(int drawerEntry) {
        NavigationDrawerActivity home = home();
        openFromDrawer(home, drawerEntry);
        Activity list = next(home);
        RecyclerView games = list.findViewById(R.id.bazarlistRecyclerView);
        waitFor(() -> games.getChildCount() > 0);
        return list;
    }

    /** Drawer → King or Star Bazar → the game's row in BazarGameActivity; returns the screen it opens. */
    public static Activity bazarGame(int drawerEntry, String gameName) {
        Activity bazar = bazar(drawerEntry);
        rowWithText(bazar.findViewById(R.id.bazarlistRecyclerView), gameName).performClick();
        return next(bazar);
    }

    /** Drawer → Star Bazar → the game → its slot: the slot's market (close session). */
    public static Activity starMarket(String gameName, String slot) {
        Activity slots = bazarGame(R.id.nav_star_bazar, gameName);
        RecyclerView list = slots.findViewById(R.id.bazarlistRecyclerView);
        waitFor(() -> list.getChildCount() > 0);
        rowWithText(list, slot).performClick();
        return next(slots);
    }

    /** Taps a tile of MilanNightActivity's grid and opens its bet screen. */
    public static Activity openTile(Activity market, int position) {
        RecyclerView tiles = market.findViewById(R.id.milanlistRecyclerView);
        // getChildAt counts laid-out children only, so the tile must be on screen.
        tiles.getChildAt(position).performClick();
        return next(market);
    }

    /** The list's row that shows the text, scrolled to if it is not shown (Home shows one game row at a time). */
    public static View rowWithText(RecyclerView list, String text) {
        // Pass -1 checks the rows already shown without scrolling; each later pass scrolls to one
        // position and waits for its holder.
        for (int position = -1; position < list.getAdapter().getItemCount(); position++) {
            if (position >= 0) {
                int shown = position;
                list.scrollToPosition(shown);
                waitFor(() -> list.findViewHolderForAdapterPosition(shown) != null);
            }
            for (int i = 0; i < list.getChildCount(); i++) {
                if (holds(list.getChildAt(i), text)) {
                    return list.getChildAt(i);
                }
            }
        }
        // Reached only after every position has been scrolled to and checked.
        throw new AssertionError("no row shows " + text);
    }

    private static boolean holds(View view, String text) {
        if (view instanceof TextView) {
            // Needs the whole text to be equal; a row containing the text as part of a longer
            // string does not count.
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

    public static void type(Activity screen, int id, String value) {
        type(screen.getWindow().getDecorView(), id, value);
    }

    public static void type(View view, int id, String value) {
        ((EditText) view.findViewById(id)).setText(value);
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps a button guarded against taps within 1.5 s of the last one. */
    public static void tap(View button) {
        // 2 s moves the clock past the 1.5 s guard, so back-to-back taps each count.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        button.performClick();
    }

    /** Confirms the bet dialog that is showing. */
    public static void save() {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogSaveBtn));
    }

    /** Confirms the bet dialog while no server can be reached: the screen says so. */
    public static void saveUnreachable() {
        ProxySelector network = ProxySelector.getDefault();
        // Any client using the default ProxySelector is sent to loopback port 1, so its
        // connections fail.
        ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress("127.0.0.1", 1)));
        try {
            save();
            waitFor(() -> "Server error,Please try again".equals(toast()));
        } finally {
            // Restored even when the wait fails, so later tests still reach the server.
            ProxySelector.setDefault(network);
        }
    }

    /** The screen, on the stand-in's game whose time is off, closes itself; once destroyed it polls no balance. */
    public static void assertTimeOffClosesAndStopsPolling(Class<? extends Activity> screen, int balanceView) {
        signIn(USER_ID);
        // gameId "3" picks the game whose time is off; commit() is synchronous, so the activity
        // reads it on create.
        RuntimeEnvironment.getApplication().getSharedPreferences("myKey", Context.MODE_PRIVATE).edit().putString("gameId", "3").commit();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        waitFor(controller.get()::isFinishing);
        TextView balance = controller.get().findViewById(balanceView);
        // Destroyed before the clock moves, so any poll still pending would have to outlive the
        // activity.
        controller.pause().stop().destroy();
        // 2 s of main-looper time lets any posted poll timer fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        // Empty text means no balance reply ever reached the view.
        assertEquals("", balance.getText().toString());
    }

    /** Taps Save on the confirmation dialog and waits for the stand-in's "saved" reply. */
    public static void confirm() {
        // The count is taken before the tap, so an earlier toast cannot satisfy the wait.
        int shown = ShadowToast.shownToastCount();
        save();
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("Bid Play Sucessfully", toast());
    }

    /** Taps Submit, checks the confirmation shows the cost, confirms and waits for the stand-in's reply. */
    public static void confirm(Activity screen, String cost) {
        screen.findViewById(R.id.buttonSubmit).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // contains(), so the cost only needs to appear somewhere in the message.
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains(cost));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> toast() != null);
        assertEquals("Bid Play Sucessfully", toast());
    }

    /** Fills the two fields, taps Submit: the message shows and no confirmation opens. */
    public static void refused(Activity screen, String digits, String points, String message) {
        // Kept so assertSame proves that Submit opened no new dialog.
        Dialog shown = ShadowDialog.getLatestDialog();
        type(screen, R.id.editTextDigits, digits);
        type(screen, R.id.editTextPoints, points);
        screen.findViewById(R.id.buttonSubmit).performClick();
        assertEquals(message, toast());
        assertSame(shown, ShadowDialog.getLatestDialog());
    }

    /** The numbers the screen lists, sorted. */
    public static List<String> shown(Activity screen) {
        // Splits on runs of whitespace; empty text gives one "" entry.
        List<String> numbers = new ArrayList<>(Arrays.asList(text(screen, R.id.textNumbers).split("\\s+")));
        Collections.sort(numbers);
        return numbers;
    }

    /** Shows the pager's tab as a swipe does, and returns the page the user sees. */
    public static View tab(Activity screen, int position) {
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(position, false);
        for (Fragment page : ((AppCompatActivity) screen).getSupportFragmentManager().getFragments()) {
            // Neighbouring pages are created too; only the current page's fragment has its menu
            // visible.
            if (page.isMenuVisible() && page.getView() != null) {
                return page.getView();
            }
        }
        throw new AssertionError("no page shown for tab " + position);
    }

    /**
     * fields must not exceed 12 or the tab's own field count.
     */
    public static void betFiveOnEveryField(View tab, int fields) {
        for (int i = 0; i < fields; i++) {
            // 5 is the least amount the tab accepts.
            type(tab, PATTI_FIELDS[i], "5");
        }
        tab.findViewById(R.id.textProceed).performClick();
        confirm();
    }

    /** The pattis of an ank with the given count of different digits, written the usual way. */
    public static Set<String> pattis(int ank, int kinds) {
        Set<String> pattis = new HashSet<>();
        for (int i = 1; i <= 10; i++) {
            for (int j = i; j <= 10; j++) {
                for (int k = j; k <= 10; k++) {
                    // Ranks and digits agree mod 10 because 10 mod 10 is 0. kinds 3 gives the 12
                    // single pattis of an ank, kinds 2 the 9 doubles.
                    if ((i + j + k) % 10 == ank && new HashSet<>(Arrays.asList(i, j, k)).size() == kinds) {
                        pattis.add("" + i % 10 + j % 10 + k % 10);
                    }
                }
            }
        }
        return pattis;
    }

    /** On every tab of the pana tile, " 5 " bets 5 points; on the given tabs a number past an int gets the points toast. */
    public static void assertPaddedPointsTakenAndOverlongRefused(int tile, int... overlongTabs) {
        Activity screen = openTile(openMarket("Kalyan Morning", "open"), tile);
        for (int ank = 0; ank < 10; ank++) {
            View tab = tab(screen, ank);
            type(tab, R.id.edt1, " 5 ");
            tab.findViewById(R.id.textProceed).performClick();
            confirm();
            // The newest line must hold point "5", so the padding was trimmed.
            assertEquals("ank " + ank, new HashSet<>(Arrays.asList("5")), field(latestBets(USER_ID, 1), "point"));
            // Confirming started another screen; the next ank is tried on that one.
            screen = next(screen);
        }
        for (int ank : overlongTabs) {
            View tab = tab(screen, ank);
            // 11 digits is past Integer.MAX_VALUE (2147483647, which has 10 digits).
            type(tab, R.id.edt1, "99999999999");
            tab.findViewById(R.id.textProceed).performClick();
            assertEquals("ank " + ank, "Bidding point must be greater than 5", toast().trim());
        }
    }

    /** Scrolls the screen's list of added bets to its end, taps delete on the last row shown, and returns the numbers left. */
    public static List<String> deleteLastShownRow(Activity screen) {
        ListView list = screen.findViewById(R.id.show_list);
        // Scrolling a little at a time hands the top rows' views on to the rows below.
        while (list.getLastVisiblePosition() < list.getCount() - 1) {
            list.scrollListBy(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After scrolling to the end, the last child is the list's last item.
        list.getChildAt(list.getChildCount() - 1).findViewById(R.id.img_delete).performClick();
        List<String> left = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Reads the adapter, so rows scrolled out of view count as well.
            left.add(((RegistrationDataModel) list.getItemAtPosition(i)).getDigit());
        }
        return left;
    }

    /** Types a sangam line and taps Add (the two sangam screens share these fields). */
    public static void addSangam(Activity screen, String open, String close, String points) {
        type(screen, R.id.editTextOpenPana, open);
        type(screen, R.id.editTextClose, close);
        type(screen, R.id.editTextPoints, points);
        screen.findViewById(R.id.buttonAdd).performClick();
    }

    /** The text of the latest toast, plain or drawn from the app's toast layouts. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            // Null when no toast has been shown.
            return null;
        }
        View view = toast.getView();
        // Toasts built from the app's layouts carry their text in this heading view, not as plain
        // toast text.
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
            // The caller must URL-encode the form: register() sends "@" as %40.
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            // An HTTP error status makes getInputStream throw, which turns into an AssertionError.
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
        // Needs the reply on one line with balance as a quoted digit string; otherwise replaceAll
        // leaves the reply unchanged and parseInt throws.
        return Integer.parseInt(reply.replaceAll(".*\"balance\"\\s*:\\s*\"(\\d+)\".*", "$1"));
    }

    /** The user's newest lines of Games History, newest first, as the stand-in serves them. */
    public static List<Map<String, String>> latestBets(String userId, int count) {
        List<Map<String, String>> history = new Gson().fromJson(
                backend("user_game_history.php", "user_id=" + userId + "&type=0"),
                new TypeToken<List<Map<String, String>>>() { }.getType());
        // Throws when the history has fewer than count rows.
        return history.subList(0, count);
    }

    /** The distinct values of the given fields (joined by spaces) over the rows. */
    public static HashSet<String> field(List<Map<String, String>> rows, String... keys) {
        HashSet<String> values = new HashSet<>();
        for (Map<String, String> row : rows) {
            StringBuilder value = new StringBuilder();
            for (String key : keys) {
                // A space goes only between values, and a missing key appends "null": keys point
                // and number give "5 127".
                value.append(value.length() > 0 ? " " : "").append(row.get(key));
            }
            values.add(value.toString());
        }
        return values;
    }

    /** The newest rows of the seeded user's Games History are the bet's numbers at its points. */
    public static void assertRecorded(String game, String type, String point, String... numbers) {
        List<String> recorded = new ArrayList<>();
        // Sorted on both sides, so order does not matter but duplicates do.
        for (Map<String, String> row : latestBets(USER_ID, numbers.length)) {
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

    /** The seeded user's newest bet line is this one, and the balance it left is the current one. */
    public static void assertLatestBet(String gameName, String gameType, String number, String point) {
        Map<String, String> bet = latestBets(USER_ID, 1).get(0);
        // The newest line's balancegame must equal the balance the back end holds now.
        assertEquals(Arrays.asList(gameName, gameType, number, point, String.valueOf(balance(USER_ID))),
                Arrays.asList(bet.get("game_name"), bet.get("game_type"), bet.get("number"), bet.get("point"),
                        bet.get("balancegame")));
    }

    /** A mobile no user has yet. */
    public static String newMobile() {
        // "6" plus 9 padded digits is 10 digits, so it passes isContactNo: 42 gives "6000000042".
        return "6" + String.format("%09d", System.nanoTime() % 1000000000L);
    }

    /** Registers a new user at the stand-in and returns the id that signing in gives. */
    public static String register(String mobile, String password) {
        // Values are not encoded, so mobile and password must hold only form-safe characters.
        backend("register1.php", "fullname=New+User&email=new%40example.com&mobile=" + mobile + "&password=" + password);
        // With no user_id in the reply, the whole reply is returned.
        return backend("login.php", "username=" + mobile + "&password=" + password)
                .replaceAll(".*\"user_id\"\\s*:\\s*\"(\\d+)\".*", "$1");
    }

    /** Types the mobile and taps LOGIN: a registered number opens the password row. */
    public static SignInActivity passwordStep(String mobile) {
        SignInActivity activity = start(SignInActivity.class);
        type(activity, R.id.ed_user_name, mobile);
        activity.findViewById(R.id.textView5).performClick();
        waitFor(() -> activity.findViewById(R.id.relativePassword).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** From SignInActivity: an unregistered mobile and LOGIN open OtpActivity, which waits for its OTP. */
    public static OtpActivity otpStep(String mobile) {
        SignInActivity signIn = start(SignInActivity.class);
        type(signIn, R.id.ed_user_name, mobile);
        signIn.findViewById(R.id.textView5).performClick();
        // peek leaves the intent in place for next() to take.
        waitFor(() -> shadowOf(signIn).peekNextStartedActivity() != null);
        OtpActivity otpScreen = (OtpActivity) next(signIn);
        // The otp field is set only once the OTP reply has arrived.
        waitFor(() -> otp(otpScreen) != null);
        return otpScreen;
    }

    /** The OTP that the screen received from the stand-in. */
    public static String otp(Activity activity) {
        try {
            // getDeclaredField looks only at the concrete class, not its superclasses;
            // setAccessible allows reading a private field.
            java.lang.reflect.Field field = activity.getClass().getDeclaredField("otp");
            field.setAccessible(true);
            return (String) field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Types the PIN on OtpActivity and taps Verify. */
    public static void verify(Activity otpScreen, String pin) {
        ((PinView) otpScreen.findViewById(R.id.pinView)).setText(pin);
        otpScreen.findViewById(R.id.btnVerifyOtp).performClick();
    }
}
