/*
 * Reaches the sign-up form with a correct OTP, then submits it twice with one mistake each time
 * and checks each field error. Nothing may be started, and the backend's answer for the mobile
 * must still carry status 0.
 */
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

/** The sign-up form after the OTP: what it refuses to send. */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest extends AppTest {

    @Test
    public void emptyNameAndMismatchedPasswordsAreRefused() {
        String mobile = newMobile();
        OtpActivity otpScreen = otpStep(mobile);
        verify(otpScreen, otp(otpScreen));
        SignUpActivity signUp = (SignUpActivity) next(otpScreen);
        EditText name = signUp.findViewById(R.id.ed_full_name);
        EditText confirm = signUp.findViewById(R.id.edtConf_password);

        type(signUp, R.id.ed_password, "secret1");
        // The confirmation is set on the field held above because it is changed again before the
        // second submit.
        confirm.setText("secret1");
        signUp.findViewById(R.id.tv_register).performClick();
        assertEquals("Please enter Full Name", name.getError());

        // The name is filled in so the second submit gets past the name check and reaches the
        // password comparison.
        name.setText("New Player");
        confirm.setText("secret2");
        signUp.findViewById(R.id.tv_register).performClick();
        assertEquals("Password not match", confirm.getError());
        settle();

        assertNull(shadowOf(signUp).peekNextStartedActivity());
        // chkmobile_number.php must still answer with status 0 for this mobile after both refused
        // submits.
        assertTrue(backend("chkmobile_number.php", "mobile=" + mobile).contains("\"status\":\"0\""));
    }
}
