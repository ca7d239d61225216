package com.ralraria.adminactivity;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.ralraria.AppTest;
import com.ralraria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Single Ank DP: the 9 double pattis of one ank at the given points, costing points × 9. */
@RunWith(RobolectricTestRunner.class)
public class SingleDpActivityTest extends AppTest {

    @Test
    public void pointsUnderFiveAreRefusedAndAnAnksNineDoublePattisAreChargedAndRecorded() {
        Activity screen = openTile(openMarket("Kalyan Morning", "open"), 8);
        type(screen, R.id.edtPoint3, "4");
        tap(screen.findViewById(R.id.textSubmit3));
        assertEquals("Bidding point must be greater than 5", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        type(screen, R.id.edtPoint3, "99999999999");
        tap(screen.findViewById(R.id.textSubmit3));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        int before = balance(USER_ID);
        type(screen, R.id.edtPoint3, "10");
        tap(screen.findViewById(R.id.textSubmit3));
        save();
        waitFor(() -> "Bid Play Sucessfully".equals(toast()));

        assertEquals(90, before - balance(USER_ID));
        assertLatestBet("Kalyan Morning", "Single Ank DP", "788", "10");
    }

    @Test
    public void starSlotSingleAnkDpReachesTheStarEndpointWithItsSlot() {
        Activity screen = openTile(starMarket("Star Morning", "10:00 AM"), 5);
        int before = balance(USER_ID);
        type(screen, R.id.edtPoint0, "5");
        tap(screen.findViewById(R.id.textSubmit0));
        save();
        waitFor(() -> "Bid Play Sucessfully".equals(toast()));

        assertEquals(45, before - balance(USER_ID));
        assertLatestBet("Star Morning 10:00 AM", "Single Ank DP", "677", "5");
    }

    @Test
    public void aBidThatCannotReachTheServerSaysSoAfterTheScreenRelaunches() {
        Activity screen = openTile(openMarket("Kalyan Morning", "open"), 8);
        type(screen, R.id.edtPoint3, "10");
        tap(screen.findViewById(R.id.textSubmit3));
        ProxySelector network = ProxySelector.getDefault();
        ProxySelector.setDefault(ProxySelector.of(new InetSocketAddress("127.0.0.1", 1)));
        try {
            save();
            waitFor(() -> "Server error,Please try again".equals(toast()));
        } finally {
            ProxySelector.setDefault(network);
        }
    }

    @Test
    public void aGameWhoseTimeIsOffClosesTheScreenAndAClosedScreenStopsPollingTheBalance() {
        signIn(USER_ID);
        RuntimeEnvironment.getApplication().getSharedPreferences("myKey", 0).edit().putString("gameId", "3").commit();
        ActivityController<SingleDpActivity> controller = Robolectric.buildActivity(SingleDpActivity.class).setup();
        waitFor(controller.get()::isFinishing);
        TextView balance = controller.get().findViewById(R.id.textSingleDpBalance);
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        assertEquals("", balance.getText().toString());
    }
}
