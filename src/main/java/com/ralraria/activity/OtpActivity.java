/*
 * Sends the user's mobile number to the server for a one-time code and checks the code typed into
 * the PIN view against it on the device. The otp field is shared: the intent extra sets it first,
 * and successful responses from sendOtp and resendOtp replace it, so the last value written is the
 * one checked. When the codes match, the number is passed on to SignUpActivity and this screen
 * closes. Resend asks for a new code. Every request first checks that a network is active.
 */
package com.ralraria.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.chaos.view.PinView;
import com.ralraria.Api.ApiServices;
import com.ralraria.Model.ResendotpModel;
import com.ralraria.Model.VerifyotpModel;
import com.ralraria.R;
import com.ralraria.modeladmin.CheckOtpModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class OtpActivity extends AppCompatActivity {
    private static final String BASE_URL = ApiServices.BASE_URL;

    private PinView pinView;
    private String mobilenum,otp,mStauts;
    private Button btnResendOtp,btnVerifyOtp;
    private String getotp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        // Null if the launching intent has no "otp" extra. It stays that way until a send or
        // resend response with status "1" writes a code.
        otp = getIntent().getStringExtra("otp");
        mobilenum = getIntent().getStringExtra("mobilenum");
        Log.d("otp","otp activity");
        pinView = (PinView)findViewById(R.id.pinView);
        btnResendOtp = (Button)findViewById(R.id.btnResendOtp);
        btnVerifyOtp = (Button)findViewById(R.id.btnVerifyOtp);

        // The code is requested only once here, at creation. Without a network a toast is shown
        // and otp keeps its intent value.
        if (isNetworkConnected()) {
            sendOtp(mobilenum);
        } else {
            Toast.makeText(OtpActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
        btnVerifyOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check runs entirely on the device. For example, typed "4821" against a
                // stored "4821" takes the success branch. If otp is null, equals returns false, so
                // any input is rejected.
                String pinviewotp = pinView.getText().toString();
                if(pinviewotp.equals(otp)){
                    LayoutInflater inflater = getLayoutInflater();
                    // The success layout is inflated and used as the view of a custom toast,
                    // centered on screen, instead of the default toast text.
                    View layout = inflater.inflate(R.layout.success_alert_layout,
                            (ViewGroup)findViewById(R.id.toast_layout_root));
                    TextView text = (TextView)layout.findViewById(R.id.textSuccessAlertHeading);
                    text.setText("Otp verified successfully");

                    Toast toastLayout = new Toast(getApplicationContext());
                    toastLayout.setGravity(Gravity.CENTER, 0, 0);
                    toastLayout.setDuration(Toast.LENGTH_LONG);
                    toastLayout.setView(layout);
                    toastLayout.show();

                    // Only the mobile number is forwarded to sign-up.
                    Intent intent = new Intent(OtpActivity.this,SignUpActivity.class);
                    intent.putExtra("mobilenum",mobilenum);
                    startActivity(intent);
                    // Finishing removes this screen, so pressing back from sign-up does not return
                    // to code entry.
                    finish();
                }
                else{
                    Toast.makeText(OtpActivity.this,"Incorrect OTP..!",Toast.LENGTH_SHORT).show();
                    // Clearing the field lets the user type a fresh attempt without deleting the
                    // wrong digits first.
                    pinView.getText().clear();
                }
            }
        });

        btnResendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked again on each click, because it may have changed since
                // creation.
                if (isNetworkConnected()) {
                    resendOtp(mobilenum);
                } else {
                    Toast.makeText(OtpActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network. The null check comes
        // first so isConnected is never called on null.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }


    // Requests an OTP for the number; the returned code is kept for local comparison.
    private void sendOtp(String mobilenum) {
        // Each request builds its own Retrofit instance from the shared base URL, with Gson
        // converting JSON into the model classes.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices api = retrofit.create(ApiServices.class);
        Call<CheckOtpModel> call = api.checkOtp(mobilenum);
        call.enqueue(new Callback<CheckOtpModel>() {
            @Override
            public void onResponse(Call<CheckOtpModel> call, Response<CheckOtpModel> response) {
                // isSuccessful covers any 2xx code, but the body is read only for exactly 200.
                // Other 2xx codes are dropped without a message.
                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        CheckOtpModel otpModel = response.body();
                        // Only status "1" stores the returned code. Any other status leaves otp as
                        // it was and shows nothing.
                        if(otpModel.getStatus().equals("1")) {
                            otp = otpModel.getOtp();
                        }
                    }
                }
                else {
                    Toast.makeText(getApplicationContext(),"Server error"+","+"Please try again",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<CheckOtpModel> call, Throwable t) {
                // Cancels the failed call before the error toast is shown.
                call.cancel();
                Toast.makeText(getApplicationContext(),"Server error"+","+"Please try again",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks the server to verify using only the mobile number; no typed code is sent. A status of
     * "1" opens SignInActivity without finishing this screen, and "0" shows an error. Any other
     * status does nothing.
     */
    private void verifyOtp(final String mobilenum) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices api = retrofit.create(ApiServices.class);
        Call<VerifyotpModel> call = api.verifyotp(mobilenum);
        call.enqueue(new Callback<VerifyotpModel>() {
            @Override
            public void onResponse(Call<VerifyotpModel> call, Response<VerifyotpModel> response) {
                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        VerifyotpModel verifyOtpModel = response.body();
                        // The status is kept in a field, not a local variable, so it stays
                        // readable after the callback returns.
                        mStauts = verifyOtpModel.getStatus();
                        if(mStauts.equals("1")) {
                           Intent intent = new Intent(OtpActivity.this,SignInActivity.class);
                           startActivity(intent);
                        }
                        else if(mStauts.equals("0")){
                            Toast.makeText(OtpActivity.this,"Incorrect Otp",Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                else {
                    Toast.makeText(getApplicationContext(),"Server error"+","+"Please try again",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<VerifyotpModel> call, Throwable t) {
                // Unlike send and resend, a failure here is cancelled without telling the user.
                call.cancel();
            }
        });
    }

    /**
     * Works like sendOtp, but calls the resend endpoint and also shows the custom success toast
     * when status is "1".
     */
    private void resendOtp(String mobilenum) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices api = retrofit.create(ApiServices.class);
        Call<ResendotpModel> call = api.resendotp(mobilenum);
        call.enqueue(new Callback<ResendotpModel>() {
            @Override
            public void onResponse(Call<ResendotpModel> call, Response<ResendotpModel> response) {
                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        ResendotpModel resendOtpModel = response.body();
                        if(resendOtpModel.getStatus().equals("1")) {
                            // Overwriting otp means the previously sent code no longer passes the
                            // check in the verify handler.
                            otp = resendOtpModel.getOtp();
                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.success_alert_layout,
                                    (ViewGroup)findViewById(R.id.toast_layout_root));
                            TextView text = (TextView)layout.findViewById(R.id.textSuccessAlertHeading);
                            text.setText("Otp send successfully");

                            Toast toastLayout = new Toast(getApplicationContext());
                            toastLayout.setGravity(Gravity.CENTER, 0, 0);
                            toastLayout.setDuration(Toast.LENGTH_LONG);
                            toastLayout.setView(layout);
                            toastLayout.show();
                        }
                    }
                }
                else {
                    // A non-2xx response leaves the stored code unchanged, so the earlier code
                    // still verifies.
                    Toast.makeText(getApplicationContext(),"Server error"+","+"Please try again",Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<ResendotpModel> call, Throwable t) {
                call.cancel();
                Toast.makeText(getApplicationContext(),"Server error"+","+"Please try again",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The default back handling already finishes the activity, and finish is then called again
        // after it.
        super.onBackPressed();
        finish();
    }
}
