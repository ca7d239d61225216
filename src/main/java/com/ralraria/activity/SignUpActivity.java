/*
 * Runs the registration screen. onCreate builds the form, reads the "mobilenum" extra and sends a
 * background request for a WhatsApp number. Tapping register first validates the name and password
 * fields, then checks connectivity, then posts the form to the signup endpoint. A status "1" reply
 * clears the form, opens SignInActivity and closes this screen. The mobile number sent is the
 * mobilenum field, not the mobile input, and each signup reply overwrites that field.
 */
package com.ralraria.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.ybq.android.spinkit.style.Wave;
import com.ralraria.Api.ApiServices;
import com.ralraria.Model.WhatsAppModel;
import com.ralraria.R;
import com.ralraria.modeladmin.SignUpModel;
import com.ralraria.utils.Validation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Register Screen code is start from here....
 */
public class SignUpActivity extends AppCompatActivity {

    private Wave mWaveDrawable;
    private Context mContext;
    private EditText edName;
    private EditText edEmail;
    private EditText edMobile;
    private EditText edPassword;
    private TextView tvRegister;
    private CheckBox mTermsCondtions;
    /**
     * mStauts, mMsg and otp are copied from each signup reply before its status is checked.
     */
    private String mStauts;
    private String mMsg;
    private TextView tv_login_ac;
    private EditText edtConf_password;
    private String otp;
    /**
     * Set only when the WhatsApp reply has status "1"; it stays null until that reply arrives.
     */
    private String mobileNumber;
    RelativeLayout relativeWhatsApp, relativeMobile;
    /**
     * Starts as the intent extra and is replaced by the mobile from every 200 signup reply,
     * whatever its status. The next register tap sends the replaced value.
     */
    private String mobilenum;
    private TextView textWhatsAppNumber,textNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activiity_register);
        initializeUI();
        // If the extra is absent this is null, and signUp sends null as the mobile. The click
        // listener reads the field at click time, so setting it after initializeUI still takes
        // effect.
        mobilenum = getIntent().getStringExtra("mobilenum");
        // Runs asynchronously, so the screen is usable before the number arrives.
        whatsAppCall();
    }

    /**
     * Whats app call start from here
     */
    private void whatsAppCall() {

        // Uses BASE_USERURL, while signUp uses BASE_URL. A new Retrofit instance is built on each
        // call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiServices.BASE_USERURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices api = retrofit.create(ApiServices.class);
        Call<WhatsAppModel> call = api.whatsAppCall();
        call.enqueue(new Callback<WhatsAppModel>() {
            @Override
            public void onResponse(Call<WhatsAppModel> call, Response<WhatsAppModel> response) {
                if (response != null) {
                    // Replies with any other code are dropped without a message.
                    if (response.code() == 200) {
                        WhatsAppModel whatsAppModel = response.body();
                        // Status "1" stores the number, and "0" shows the server's message as the
                        // toast. Any other status is ignored.
                        if (whatsAppModel.getStatus().equals("1")) {
                            mobileNumber = whatsAppModel.getNumber();
                        } else if (whatsAppModel.getStatus().equals("0")) {
                            Toast.makeText(SignUpActivity.this, whatsAppModel.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }
                } else {
                    Toast.makeText(SignUpActivity.this, "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<WhatsAppModel> call, Throwable t) {
                // A network failure here shows nothing to the user.
                call.cancel();
            }
        });
    }

    /**
     * Own initialize UI method called here
     */
    private void initializeUI() {
        // Kept so the signup callback can show its status "2" and "0" toasts.
        mContext = SignUpActivity.this;
        edName = findViewById(R.id.ed_full_name);
        edEmail = findViewById(R.id.ed_email);
        edMobile = findViewById(R.id.ed_mobile);
        edPassword = findViewById(R.id.ed_password);
        edtConf_password = findViewById(R.id.edtConf_password);
        tvRegister = findViewById(R.id.tv_register);
        tv_login_ac = findViewById(R.id.tv_login_ac);

        tv_login_ac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen is not finished here, so back from sign-in returns to the form.
                Intent intent = new Intent(SignUpActivity.this, SignInActivity.class);
                startActivity(intent);
            }
        });

        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: validation errors stop everything, and connectivity is
                // checked only for valid input.
                if (validate()) {
                    if (isNetworkConnected()) {
                        // The email field's text is sent unchecked, since validate() does not look
                        // at it.
                        signUp(edName.getText().toString(), edEmail.getText().toString(), mobilenum, edPassword.getText().toString());
                    } else {
                        Toast.makeText(SignUpActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Checks whether an active network connection is available
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as offline. Otherwise the result is that network's
        // connected state.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Register API call process
     */

    private void signUp(String name, String email, String mobile, String password) {

        // The signup request goes to BASE_URL, not the user base URL used for the WhatsApp call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiServices.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices api = retrofit.create(ApiServices.class);
        Call<SignUpModel> call = api.signup(name, email, mobile, password);
        call.enqueue(new Callback<SignUpModel>() {
            @Override
            public void onResponse(Call<SignUpModel> call, Response<SignUpModel> response) {
                // isSuccessful covers every 2xx code, but only 200 is handled below. For example,
                // a 201 reply shows nothing and changes nothing.
                if (response.isSuccessful()) {
                    // A null body or null status on a 200 response would throw at getStatus().
                    // Other codes show the "Server error" toast and leave the form as it is.
                    if (response.code() == 200) {
                        SignUpModel signUpModel = response.body();
                        mStauts = signUpModel.getStatus();
                        mMsg = signUpModel.getMessage();
                        otp = signUpModel.getOtp();
                        mobilenum = signUpModel.getMobile();
                        Log.d("otp", "signup activity");
                        // Only status "1" clears the form and leaves this screen. Statuses "2" and
                        // "0" show the server message and stay here with the form as it was.
                        if (signUpModel.getStatus().equals("1")) {
                            Toast.makeText(SignUpActivity.this, "" + mMsg, Toast.LENGTH_SHORT).show();
                            // The form is cleared before the screen closes, so the old values are
                            // gone if the activity is reached again.
                            clearEditTextVlaue();
                            Intent intent = new Intent(SignUpActivity.this, SignInActivity.class);
                            startActivity(intent);
                            // Finishing removes this screen from the back stack, so back from
                            // sign-in does not return to a completed form.
                            finish();

                        } else if (signUpModel.getStatus().equals("2")) {
                            Toast.makeText(mContext, signUpModel.getMessage(), Toast.LENGTH_SHORT).show();

                        } else if (signUpModel.getStatus().equals("0")) {
                            Toast.makeText(mContext, signUpModel.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SignUpModel> call, Throwable t) {
                // Both transport errors and conversion errors land here and get the same generic
                // toast.
                call.cancel();
                Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Here data validation is checked
     */
    public boolean validate() {

        // Each branch is an else-if, so only the first failing check sets an error and takes
        // focus. For example, an empty name together with mismatched passwords shows only the name
        // error.
        int flg = 0;

        if (Validation.isEmpty(edName)) {
            flg = 1;
            edName.requestFocus();
            edName.setError("Please enter Full Name");
        } else if (Validation.isDotOnly(edName)) {
            flg = 1;
            edName.requestFocus();
            edName.setError("Please enter valid Full Name");
        } else if (Validation.isEmpty(edPassword)) {
            flg = 1;
            edPassword.requestFocus();
            edPassword.setError("Please enter password");
        } else if (Validation.isEmpty(edtConf_password)) {
            flg = 1;
            edtConf_password.requestFocus();
            edtConf_password.setError("Please enter confirm password");
        } else if (!edPassword.getText().toString().equals(edtConf_password.getText().toString())) {
            flg = 1;
            edtConf_password.requestFocus();
            edtConf_password.setError("Password not match");
        }
        if (flg > 0) {
            return false;
        }
        return true;
    }

    /**
     * Here edittext data clear
     */
    private void clearEditTextVlaue() {
        // The confirm-password field is not in this list, so it keeps its text.
        edEmail.getText().clear();
        edMobile.getText().clear();
        edPassword.getText().clear();
        edName.getText().clear();
    }

    /**
     * This override method is decide the back screen
     */
    @Override
    public void onBackPressed() {
        // The screen closes after the default back handling, so this activity is never left on the
        // stack by back.
        super.onBackPressed();
        finish();
    }
}
