/*
 * Checks the two-step sign-in. A registered mobile with the right password opens the home screen
 * and saves the user id in the session. A wrong password shows a toast and starts nothing, and an
 * empty mobile is flagged on its field.
 */
package com.ralraria.activity;

import android.content.Context;
import android.widget.EditText;

import com.ralraria.AppTest;
import com.ralraria.R;
import com.ralraria.utils.UserSessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Sign in with mobile, then password. */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest extends AppTest {

    @Test
    public void registeredMobileAndPasswordOpenHomeWithSessionSaved() {
        SignInActivity activity = passwordStep(MOBILE);
        type(activity, R.id.ed_password, "123456");
        activity.findViewById(R.id.textView5).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(NavigationDrawerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(USER_ID, new UserSessionManager(activity).getUserDetails().get("userid"));
        // After a successful sign-in, the changePass preferences must not hold a userpassword
        // entry.
        assertFalse(activity.getSharedPreferences("changePass", Context.MODE_PRIVATE).contains("userpassword"));
    }

    @Test
    public void wrongPasswordIsRefused() {
        SignInActivity activity = passwordStep(MOBILE);
        type(activity, R.id.ed_password, "wrong");
        activity.findViewById(R.id.textView5).performClick();
        waitFor(() -> "Wrong Mobile/Password".equals(toast()));

        // Once the toast has appeared, nothing has been started, so getNextStartedActivity returns
        // null.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyMobileIsRefused() {
        SignInActivity activity = start(SignInActivity.class);
        // No waiting is needed here: the empty mobile is checked on the click itself and reported
        // as a field error.
        activity.findViewById(R.id.textView5).performClick();

        assertEquals("Please enter Mobile", ((EditText) activity.findViewById(R.id.ed_user_name)).getError());
    }
}
