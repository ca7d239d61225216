package com.ralraria.activity;

import android.widget.EditText;

import com.ralraria.AppTest;
import com.ralraria.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: "Forgot Password?" gets an OTP for the mobile, then sets a new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest extends AppTest {

    @Test
    public void otpAndNewPasswordReplaceTheOldOne() {
        String mobile = registered("old123");
        ForgetPasswordActivity forget = forgetStep(mobile);

        submit(forget, OtpActivityTest.otp(forget), "new456", "new456");
        waitFor(() -> shadowOf(forget).peekNextStartedActivity() != null);
        assertEquals(SignInActivity.class.getName(),
                shadowOf(forget).getNextStartedActivity().getComponent().getClassName());

        SignInActivity withOld = SignInActivityTest.passwordStep(mobile);
        ((EditText) withOld.findViewById(R.id.ed_password)).setText("old123");
        withOld.findViewById(R.id.textView5).performClick();
        waitFor(() -> "Wrong Mobile/Password".equals(toast()));

        SignInActivity withNew = SignInActivityTest.passwordStep(mobile);
        ((EditText) withNew.findViewById(R.id.ed_password)).setText("new456");
        withNew.findViewById(R.id.textView5).performClick();
        waitFor(() -> shadowOf(withNew).peekNextStartedActivity() != null);
        assertEquals(NavigationDrawerActivity.class.getName(),
                shadowOf(withNew).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongOtpAndMismatchedPasswordsChangeNothing() {
        String mobile = registered("old123");
        ForgetPasswordActivity forget = forgetStep(mobile);
        String otp = OtpActivityTest.otp(forget);

        submit(forget, otp.equals("1000") ? "1001" : "1000", "new456", "new456");
        assertEquals("Incorrect OTP..!", toast());
        submit(forget, otp, "new456", "new789");
        assertEquals("Password does not matches", toast());
        settle();

        assertNull(shadowOf(forget).peekNextStartedActivity());
        assertTrue(backend("login.php", "username=" + mobile + "&password=old123").contains("\"status\":\"1\""));
    }

    private static String registered(String password) {
        String mobile = OtpActivityTest.newMobile();
        backend("register1.php", "fullname=Forgetful&email=&mobile=" + mobile + "&password=" + password);
        return mobile;
    }

    /** SignInActivity with the mobile checked, then "Forgot Password?", waiting for the OTP. */
    private static ForgetPasswordActivity forgetStep(String mobile) {
        SignInActivity signIn = SignInActivityTest.passwordStep(mobile);
        signIn.findViewById(R.id.textForgotPassword).performClick();
        ForgetPasswordActivity forget = (ForgetPasswordActivity) next(signIn);
        waitFor(() -> !OtpActivityTest.otp(forget).isEmpty());
        return forget;
    }

    private static void submit(ForgetPasswordActivity forget, String otp, String password, String confirm) {
        ((EditText) forget.findViewById(R.id.edtOtp)).setText(otp);
        ((EditText) forget.findViewById(R.id.edtNewPassword)).setText(password);
        ((EditText) forget.findViewById(R.id.edtConfirmPassword)).setText(confirm);
        forget.findViewById(R.id.btnSubmit).performClick();
    }
}
