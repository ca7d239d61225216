/*
 * Opens the notice screen from the drawer, waits for the notice text to be filled in, then checks
 * its opening words and the withdrawal-query and query contact numbers.
 */
package com.ralraria.fragments;

import android.widget.TextView;

import com.ralraria.AppTest;
import com.ralraria.R;
import com.ralraria.activity.NavigationDrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Emergency Notice shows the notice text and the two contact numbers. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyNoticeFragmentTest extends AppTest {

    @Test
    public void noticeAndBothContactNumbersShow() {
        NavigationDrawerActivity home = home();
        openFromDrawer(home, R.id.nav_notice);
        TextView notice = home.findViewById(R.id.textNotice);
        // The notice is filled in after the screen opens, so asserting before this wait could see
        // an empty view.
        waitFor(() -> notice.getText().length() > 0);

        assertTrue(notice.getText().toString().startsWith("Welcome to Ralraria."));
        assertEquals("9876500001", text(home, R.id.textWithdrawalQueContact));
        assertEquals("9876500002", text(home, R.id.textQueryMobileNumber));
    }
}
