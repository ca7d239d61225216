/*
 * Registers a fresh account, opens the change-password screen from the drawer, and checks three
 * things: a confirmation that differs from the new password is refused with a toast, a matching
 * one succeeds, and login on the back end then accepts only the new password.
 */
package com.ralraria.fragments;

import com.ralraria.AppTest;
import com.ralraria.R;
import com.ralraria.activity.NavigationDrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Change Password refuses mismatched fields, and the new password signs in. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordFragmentTest extends AppTest {

    @Test
    public void mismatchIsRefusedAndNewPasswordSignsIn() {
        String mobile = newMobile();
        signIn(register(mobile, "oldpass"));
        NavigationDrawerActivity home = start(NavigationDrawerActivity.class);
        openFromDrawer(home, R.id.nav_change_password);
        type(home, R.id.ed_user_name, "oldpass");
        type(home, R.id.ed_password, "newpass1");
        type(home, R.id.ed_Confirm_password, "newpass2");
        home.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Password does not matches", toast());

        // Only the confirmation is retyped. The old and new password fields keep their text from
        // the refused attempt.
        type(home, R.id.ed_Confirm_password, "newpass1");
        home.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> "Password changed successfully".equals(toast()));

        // Status 1 for the new password and 0 for the old one show that the server stored the
        // change.
        assertTrue(backend("login.php", "username=" + mobile + "&password=newpass1").contains("\"status\":\"1\""));
        assertTrue(backend("login.php", "username=" + mobile + "&password=oldpass").contains("\"status\":\"0\""));
    }
}
