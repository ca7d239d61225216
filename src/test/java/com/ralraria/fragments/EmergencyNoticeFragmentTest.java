package com.ralraria.fragments;

import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.ralraria.AppTest;
import com.ralraria.R;
import com.ralraria.activity.NavigationDrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 28: Emergency Notice shows the notice text and the two contact numbers. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyNoticeFragmentTest extends AppTest {

    @Test
    public void noticeAndBothContactNumbersShow() {
        NavigationDrawerActivity home = home();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_notice, 0);
        TextView notice = home.findViewById(R.id.textNotice);
        waitFor(() -> notice.getText().length() > 0);

        assertTrue(notice.getText().toString().startsWith("Welcome to Ralraria."));
        assertEquals("9876500001", ((TextView) home.findViewById(R.id.textWithdrawalQueContact)).getText().toString());
        assertEquals("9876500002", ((TextView) home.findViewById(R.id.textQueryMobileNumber)).getText().toString());
    }
}
