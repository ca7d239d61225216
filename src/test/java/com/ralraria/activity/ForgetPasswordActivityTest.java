/*
 * Drives the forgotten-password flow from the sign-in screen. The test waits for the OTP to
 * appear, then submits the OTP together with the new password twice. The first test proves the
 * change by signing in once with the old password and once with the new one. The second test shows
 * that a wrong OTP or unequal passwords start nothing, and it asks the backend directly that the
 * old password still works.
 */
package com.ralraria.activity;

import com.ralraria.AppTest;
import com.ralraria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "Forgot Password?" gets an OTP for the mobile, then sets a new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest extends AppTest {

    @Test
    public void otpAndNewPasswordReplaceTheOldOne() {
        String mobile = newMobile();
        register(mobile, "old123");
        ForgetPasswordActivity forget = forgetStep(mobile);

        submit(forget, otp(forget), "new456", "new456");
        // The submit is checked by waiting for the next started activity, not by inspecting it
        // right after the click.
        waitFor(() -> shadowOf(forget).peekNextStartedActivity() != null);
        assertEquals(SignInActivity.class.getName(),
                shadowOf(forget).getNextStartedActivity().getComponent().getClassName());

        // Each password is tried on a fresh sign-in screen, so the two attempts do not share a
        // screen.
        SignInActivity withOld = passwordStep(mobile);
        type(withOld, R.id.ed_password, "old123");
        withOld.findViewById(R.id.textView5).performClick();
        waitFor(() -> "Wrong Mobile/Password".equals(toast()));

        SignInActivity withNew = passwordStep(mobile);
        type(withNew, R.id.ed_password, "new456");
        withNew.findViewById(R.id.textView5).performClick();
        waitFor(() -> shadowOf(withNew).peekNextStartedActivity() != null);
        assertEquals(NavigationDrawerActivity.class.getName(),
                shadowOf(withNew).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongOtpAndMismatchedPasswordsChangeNothing() {
        String mobile = newMobile();
        register(mobile, "old123");
        ForgetPasswordActivity forget = forgetStep(mobile);
        String otp = otp(forget);

        // Picks a code certain to differ from the real one: if the OTP is 1000 it sends 1001,
        // otherwise it sends 1000.
        submit(forget, otp.equals("1000") ? "1001" : "1000", "new456", "new456");
        assertEquals("Incorrect OTP..!", toast());
        submit(forget, otp, "new456", "new789");
        assertEquals("Password does not matches", toast());
        // Each refusal is first checked through its toast. After that, nothing may have been
        // started and the old password must still be accepted.
        settle();

        assertNull(shadowOf(forget).peekNextStartedActivity());
        // Asks the backend directly: status 1 from login.php with the old password shows the
        // password was not replaced.
        assertTrue(backend("login.php", "username=" + mobile + "&password=old123").contains("\"status\":\"1\""));
    }

    /** SignInActivity with the mobile checked, then "Forgot Password?", waiting for the OTP. */
    private static ForgetPasswordActivity forgetStep(String mobile) {
        SignInActivity signIn = passwordStep(mobile);
        signIn.findViewById(R.id.textForgotPassword).performClick();
        ForgetPasswordActivity forget = (ForgetPasswordActivity) next(signIn);
        // Waits until the OTP reads non-empty, so callers can use otp(forget) as soon as this
        // returns.
        waitFor(() -> !otp(forget).isEmpty());
        return forget;
    }

    /**
     * Fills the OTP, the new password and its confirmation, then submits. Callers check the result
     * through the toast or the next activity.
     */
    private static void submit(ForgetPasswordActivity forget, String otp, String password, String confirm) {
        type(forget, R.id.edtOtp, otp);
        type(forget, R.id.edtNewPassword, password);
        type(forget, R.id.edtConfirmPassword, confirm);
        forget.findViewById(R.id.btnSubmit).performClick();
    }
}
