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
import static org.junit.Assert.assertTrue;

/** Job 26: Change Password refuses mismatched fields, and the new password signs in. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordFragmentTest extends AppTest {

    @Test
    public void mismatchIsRefusedAndNewPasswordSignsIn() {
        String mobile = String.format("7%09d", System.nanoTime() % 1000000000L);
        signIn(register(mobile, "oldpass"));
        NavigationDrawerActivity home = start(NavigationDrawerActivity.class);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_change_password, 0);
        ((EditText) home.findViewById(R.id.ed_user_name)).setText("oldpass");
        ((EditText) home.findViewById(R.id.ed_password)).setText("newpass1");
        ((EditText) home.findViewById(R.id.ed_Confirm_password)).setText("newpass2");
        home.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Password does not matches", toast());

        ((EditText) home.findViewById(R.id.ed_Confirm_password)).setText("newpass1");
        home.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> "Password changed successfully".equals(toast()));

        assertTrue(backend("login.php", "username=" + mobile + "&password=newpass1").contains("\"status\":\"1\""));
        assertTrue(backend("login.php", "username=" + mobile + "&password=oldpass").contains("\"status\":\"0\""));
    }

    /** Registers a new user at the stand-in and returns the id that signing in gives. */
    static String register(String mobile, String password) {
        backend("register1.php", "fullname=New+User&email=new%40example.com&mobile=" + mobile + "&password=" + password);
        return backend("login.php", "username=" + mobile + "&password=" + password)
                .replaceAll(".*\"user_id\"\\s*:\\s*\"(\\d+)\".*", "$1");
    }
}
