/*
 * Checks the home screen once the notice and contact number have loaded. A tap on the teligram
 * button starts no activity before that load and opens its link after it. The game list shows an
 * open game and a closed one with times, results and taglines. The download area is hidden, and
 * the three-page banner moves on without any input. A second test checks that a start with no
 * session goes to sign-in while a signed-in start launches nothing.
 */
package com.ralraria.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralraria.AppTest;
import com.ralraria.R;
import com.ralraria.activity.NavigationDrawerActivity;
import com.ralraria.activity.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Home lists the stand-in's games, notice, contact number and banner. */
@RunWith(RobolectricTestRunner.class)
public class TestingHomeFragmentTest extends AppTest {

    @Test
    public void homeShowsGamesNoticeContactAndBanner() {
        NavigationDrawerActivity home = home();
        openFromDrawer(home, R.id.nav_notice);
        openFromDrawer(home, R.id.nav_home);
        // A tap before the contact data has loaded must start no activity.
        home.findViewById(R.id.teligram).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        RecyclerView games = home.findViewById(R.id.gamelistRecyclerView);
        TextView notice = home.findViewById(R.id.txtMarq);
        TextView number = home.findViewById(R.id.textNumber);
        waitFor(() -> notice.getText().toString().startsWith("Welcome to Ralraria")
                && "919876500003".equals(number.getText().toString()));
        settle();
        // Once the number and link have loaded, the same tap must start an activity carrying the
        // teligram link as its data.
        home.findViewById(R.id.teligram).performClick();
        assertEquals("https://t.me/standin_support", shadowOf(home).getNextStartedActivity().getDataString());

        View kalyan = rowWithText(games, "Kalyan Morning");
        assertEquals("10:00 AM", text(kalyan, R.id.textViewOpenTime));
        assertEquals("11:00 AM", text(kalyan, R.id.textViewCloseTime));
        // A game with no result yet shows the masked placeholder. Rajdhani Night below has a full
        // result and the closed tagline.
        assertEquals("***-**-***", text(kalyan, R.id.textViewResult));
        assertEquals("Betting is running for today", text(kalyan, R.id.textViewtagline));
        View rajdhani = rowWithText(games, "Rajdhani Night");
        assertEquals("123-68-468", text(rajdhani, R.id.textViewResult));
        assertEquals("Betting is closed for today", text(rajdhani, R.id.textViewtagline));
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.linearDownload).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.linearAllList).getVisibility());

        ViewPager banner = home.findViewById(R.id.viewPager);
        assertEquals(3, banner.getAdapter().getCount());
        waitFor(() -> banner.getCurrentItem() > 0);
    }

    @Test
    public void onlyAMissingSessionSendsHomeToSignIn() {
        NavigationDrawerActivity noSession = start(NavigationDrawerActivity.class);
        // Without signIn, starting the activity must immediately start SignInActivity.
        assertEquals(SignInActivity.class.getName(),
                shadowOf(noSession).getNextStartedActivity().getComponent().getClassName());

        signIn(USER_ID);
        NavigationDrawerActivity signedIn = start(NavigationDrawerActivity.class);
        // After signIn the same start launches nothing, so only a missing session redirects.
        assertNull(shadowOf(signedIn).getNextStartedActivity());
    }
}
