package com.ralraria.fragments;

import android.widget.EditText;

import com.google.android.material.navigation.NavigationView;
import com.ralraria.AppTest;
import com.ralraria.R;
import com.ralraria.activity.NavigationDrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Job 25: My Profile loads the stored payout details, and edits are saved and load again. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileFragmentTest extends AppTest {

    @Test
    public void payoutDetailsLoadAndEditsLoadAgain() {
        NavigationDrawerActivity home = home();
        NavigationView drawer = home.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_profile, 0);
        waitFor(() -> "123456789012".equals(field(home, R.id.textAccountno)));
        assertEquals("State Bank", field(home, R.id.textBankname));
        assertEquals("Main Branch", field(home, R.id.textbranch));
        assertEquals("SBIN0000001", field(home, R.id.textifsc));

        try {
            ((EditText) home.findViewById(R.id.textBankname)).setText("Union Bank");
            ((EditText) home.findViewById(R.id.textbranch)).setText("East Branch");
            ((EditText) home.findViewById(R.id.textAccountno)).setText("555000111");
            ((EditText) home.findViewById(R.id.textifsc)).setText("UBIN0000002");
            home.findViewById(R.id.buttonSubmit).performClick();
            waitFor(() -> "Profile Update Successfully".equals(toast()));

            drawer.getMenu().performIdentifierAction(R.id.nav_profile, 0);
            waitFor(() -> "555000111".equals(field(home, R.id.textAccountno)));
            assertEquals("Union Bank", field(home, R.id.textBankname));
            assertEquals("East Branch", field(home, R.id.textbranch));
            assertEquals("UBIN0000002", field(home, R.id.textifsc));
        } finally {
            backend("update_user_profile.php", "user_id=1&bank=State+Bank&branch=Main+Branch"
                    + "&accountno=123456789012&ifsc=SBIN0000001");
        }
    }

    private static String field(NavigationDrawerActivity home, int id) {
        return ((EditText) home.findViewById(id)).getText().toString();
    }
}
