/*
 * Checks that the profile screen loads the account's bank name, branch, account number and IFSC
 * code. It also checks that edits are saved with a success toast and that reopening the screen
 * shows them.
 */
package com.ralraria.fragments;

import com.ralraria.AppTest;
import com.ralraria.R;
import com.ralraria.activity.NavigationDrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** My Profile loads the stored payout details, and edits are saved and load again. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileFragmentTest extends AppTest {

    @Test
    public void payoutDetailsLoadAndEditsLoadAgain() {
        NavigationDrawerActivity home = home();
        openFromDrawer(home, R.id.nav_profile);
        // Only the account number is waited for. The three assertions after it rely on the other
        // fields being filled in by then.
        waitFor(() -> "123456789012".equals(text(home, R.id.textAccountno)));
        assertEquals("State Bank", text(home, R.id.textBankname));
        assertEquals("Main Branch", text(home, R.id.textbranch));
        assertEquals("SBIN0000001", text(home, R.id.textifsc));

        try {
            type(home, R.id.textBankname, "Union Bank");
            type(home, R.id.textbranch, "East Branch");
            type(home, R.id.textAccountno, "555000111");
            type(home, R.id.textifsc, "UBIN0000002");
            home.findViewById(R.id.buttonSubmit).performClick();
            waitFor(() -> "Profile Update Successfully".equals(toast()));

            // Reopening reloads the profile, so matching values show the edits were stored and not
            // just left in the fields.
            openFromDrawer(home, R.id.nav_profile);
            waitFor(() -> "555000111".equals(text(home, R.id.textAccountno)));
            assertEquals("Union Bank", text(home, R.id.textBankname));
            assertEquals("East Branch", text(home, R.id.textbranch));
            assertEquals("UBIN0000002", text(home, R.id.textifsc));
        } finally {
            // Runs even when an assertion fails. It writes back the values asserted at the start,
            // so the USER_ID account other tests use is left as it was found.
            backend("update_user_profile.php", "user_id=" + USER_ID + "&bank=State+Bank&branch=Main+Branch"
                    + "&accountno=123456789012&ifsc=SBIN0000001");
        }
    }
}
