package com.ralraria.activity;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.chaos.view.PinView;
import com.ralraria.AppTest;
import com.ralraria.R;
import com.ralraria.utils.UserSessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: an unknown mobile gets an OTP, then signs up and signs in. */
@RunWith(RobolectricTestRunner.class)
public class OtpActivityTest extends AppTest {

    @Test
    public void rightOtpOpensSignUpAndTheNewUserSignsIn() {
        String mobile = newMobile();
        OtpActivity otpScreen = otpStep(mobile);
        String first = otp(otpScreen);

        verify(otpScreen, "0000");
        assertEquals("Incorrect OTP..!", toast());
        otpScreen.findViewById(R.id.btnResendOtp).performClick();
        waitFor(() -> !first.equals(otp(otpScreen)));
        verify(otpScreen, first);
        assertEquals("Incorrect OTP..!", toast());
        assertNull(shadowOf(otpScreen).peekNextStartedActivity());
        verify(otpScreen, otp(otpScreen));

        SignUpActivity signUp = (SignUpActivity) next(otpScreen);
        ((EditText) signUp.findViewById(R.id.ed_full_name)).setText("New Player");
        ((EditText) signUp.findViewById(R.id.ed_password)).setText("secret1");
        ((EditText) signUp.findViewById(R.id.edtConf_password)).setText("secret1");
        signUp.findViewById(R.id.tv_register).performClick();
        waitFor(() -> shadowOf(signUp).peekNextStartedActivity() != null);
        assertEquals(SignInActivity.class.getName(),
                shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());

        SignInActivity signIn = SignInActivityTest.passwordStep(mobile);
        ((EditText) signIn.findViewById(R.id.ed_password)).setText("secret1");
        signIn.findViewById(R.id.textView5).performClick();
        waitFor(() -> shadowOf(signIn).peekNextStartedActivity() != null);
        assertEquals(NavigationDrawerActivity.class.getName(),
                shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());
        assertEquals(mobile, new UserSessionManager(signIn).getUserDetails().get("mobile"));
    }

    @Test
    public void verifyWithNoOtpIssuedIsRefused() {
        SignInActivity signIn = start(SignInActivity.class);
        ((EditText) signIn.findViewById(R.id.ed_user_name)).setText(newMobile());
        signIn.findViewById(R.id.textView5).performClick();
        waitFor(() -> shadowOf(signIn).peekNextStartedActivity() != null);
        shadowOf((ConnectivityManager) signIn.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity otpScreen = next(signIn);
        assertEquals("Please check your internet connection", toast());

        verify(otpScreen, "");
        assertEquals("Incorrect OTP..!", toast());
        assertNull(shadowOf(otpScreen).peekNextStartedActivity());
    }

    static String newMobile() {
        return "6" + String.format("%09d", System.nanoTime() % 1000000000L);
    }

    /** From SignInActivity: an unregistered mobile and LOGIN open OtpActivity, which waits for its OTP. */
    static OtpActivity otpStep(String mobile) {
        SignInActivity signIn = start(SignInActivity.class);
        ((EditText) signIn.findViewById(R.id.ed_user_name)).setText(mobile);
        signIn.findViewById(R.id.textView5).performClick();
        waitFor(() -> shadowOf(signIn).peekNextStartedActivity() != null);
        OtpActivity otpScreen = (OtpActivity) next(signIn);
        waitFor(() -> otp(otpScreen) != null);
        return otpScreen;
    }

    static String otp(Activity activity) {
        try {
            java.lang.reflect.Field field = activity.getClass().getDeclaredField("otp");
            field.setAccessible(true);
            return (String) field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void verify(Activity otpScreen, String pin) {
        ((PinView) otpScreen.findViewById(R.id.pinView)).setText(pin);
        otpScreen.findViewById(R.id.btnVerifyOtp).performClick();
    }
}
