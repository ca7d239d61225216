/*
 * Follows a mobile that is not yet registered from sign-in through the OTP screen and the sign-up
 * form, then back to sign-in, and checks that only the latest OTP is accepted. The second test
 * removes the network before the OTP screen is created, so no OTP can have been issued, and checks
 * that an empty code is refused.
 */
package com.ralraria.activity;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.ralraria.AppTest;
import com.ralraria.R;
import com.ralraria.utils.UserSessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** An unknown mobile gets an OTP, then signs up and signs in. */
@RunWith(RobolectricTestRunner.class)
public class OtpActivityTest extends AppTest {

    @Test
    public void rightOtpOpensSignUpAndTheNewUserSignsIn() {
        String mobile = newMobile();
        OtpActivity otpScreen = otpStep(mobile);
        String first = otp(otpScreen);

        // A wrong code is tried first. A resend must then change the OTP, and the first code must
        // stop working.
        verify(otpScreen, "0000");
        assertEquals("Incorrect OTP..!", toast());
        otpScreen.findViewById(R.id.btnResendOtp).performClick();
        // Waits until the shown OTP differs from the first one, which shows the resent code has
        // arrived.
        waitFor(() -> !first.equals(otp(otpScreen)));
        verify(otpScreen, first);
        assertEquals("Incorrect OTP..!", toast());
        // Neither refused attempt started a screen; only the current OTP below moves on to
        // sign-up.
        assertNull(shadowOf(otpScreen).peekNextStartedActivity());
        verify(otpScreen, otp(otpScreen));

        SignUpActivity signUp = (SignUpActivity) next(otpScreen);
        type(signUp, R.id.ed_full_name, "New Player");
        type(signUp, R.id.ed_password, "secret1");
        type(signUp, R.id.edtConf_password, "secret1");
        signUp.findViewById(R.id.tv_register).performClick();
        waitFor(() -> shadowOf(signUp).peekNextStartedActivity() != null);
        assertEquals(SignInActivity.class.getName(),
                shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());

        SignInActivity signIn = passwordStep(mobile);
        type(signIn, R.id.ed_password, "secret1");
        signIn.findViewById(R.id.textView5).performClick();
        waitFor(() -> shadowOf(signIn).peekNextStartedActivity() != null);
        assertEquals(NavigationDrawerActivity.class.getName(),
                shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());
        // The saved session keeps the mobile the user signed up with.
        assertEquals(mobile, new UserSessionManager(signIn).getUserDetails().get("mobile"));
    }

    @Test
    public void verifyWithNoOtpIssuedIsRefused() {
        SignInActivity signIn = start(SignInActivity.class);
        type(signIn, R.id.ed_user_name, newMobile());
        signIn.findViewById(R.id.textView5).performClick();
        waitFor(() -> shadowOf(signIn).peekNextStartedActivity() != null);
        // The network is removed after the sign-in click has started the OTP screen's intent, but
        // before that screen is created below, so the screen starts offline.
        shadowOf((ConnectivityManager) signIn.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity otpScreen = next(signIn);
        assertEquals("Please check your internet connection", toast());

        // An empty code is refused in the same way as a wrong one.
        verify(otpScreen, "");
        assertEquals("Incorrect OTP..!", toast());
        assertNull(shadowOf(otpScreen).peekNextStartedActivity());
    }
}
