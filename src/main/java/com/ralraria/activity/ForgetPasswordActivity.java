/*
 * Resets a password by OTP for the number in the launching Intent's "mobile" extra. onCreate
 * requests an OTP straight away when a network is up, and sendOtp stores the code the server
 * returns. Submit checks that all three fields are filled, then compares the typed OTP with the
 * stored code and the two passwords with each other. Only then does it call updatePassword, which
 * on status "1" returns to SignInActivity. Each request builds its own Retrofit client against
 * ApiServices.BASE_URL.
 */
package com.ralraria.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralraria.Api.ApiServices;
import com.ralraria.Model.ForgotPasswordModel;
import com.ralraria.Model.UpdatePasswordModel;
import com.ralraria.R;
import com.ralraria.utils.Validation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ForgetPasswordActivity extends AppCompatActivity {
    private static final String BASE_URL = ApiServices.BASE_URL;

    private EditText edtOtp, edtNewPassword, edtConfirmPassword;
    private Button btnSubmit;
    /**
     * otp starts as "" and changes only on a status-"1" reply. validate() rejects an empty OTP
     * field, so before that reply every typed code fails to match.
     */
    private String mobile, otp = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // getStringExtra gives null when the extra is absent, and the value goes unchanged into
        // both requests.
        mobile = getIntent().getStringExtra("mobile");
        edtOtp = (EditText) findViewById(R.id.edtOtp);
        edtNewPassword = (EditText) findViewById(R.id.edtNewPassword);
        edtConfirmPassword = (EditText) findViewById(R.id.edtConfirmPassword);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);

        // The OTP is requested once per onCreate; if that fails, otp stays empty and every typed
        // code is rejected.
        if (isNetworkConnected()) {
            sendOtp(mobile);
        } else {
            Toast.makeText(ForgetPasswordActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!validate()) {
                    return;
                }
                // The codes are compared as exact strings, so stray spaces make a correct code
                // fail. On a mismatch the field is cleared for re-entry.
                if (!edtOtp.getText().toString().equals(otp)) {
                    Toast.makeText(ForgetPasswordActivity.this, "Incorrect OTP..!", Toast.LENGTH_SHORT).show();
                    edtOtp.getText().clear();
                } else if (!edtNewPassword.getText().toString().equals(edtConfirmPassword.getText().toString())) {
                    // Reached only after the OTP matches, so a wrong OTP is reported before any
                    // password mismatch.
                    Toast.makeText(ForgetPasswordActivity.this, "Password does not matches", Toast.LENGTH_SHORT).show();
                } else if (isNetworkConnected()) {
                    updatePassword(mobile, edtNewPassword.getText().toString());
                } else {
                    Toast.makeText(ForgetPasswordActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Checks the OTP, new password and confirm fields in that order. Only the first one
     * Validation.isEmpty reports gets focus and an error, and true means none was empty.
     */
    private boolean validate() {
        if (Validation.isEmpty(edtOtp)) {
            edtOtp.requestFocus();
            edtOtp.setError("Please enter OTP");
        } else if (Validation.isEmpty(edtNewPassword)) {
            edtNewPassword.requestFocus();
            edtNewPassword.setError("Please enter password");
        } else if (Validation.isEmpty(edtConfirmPassword)) {
            edtConfirmPassword.requestFocus();
            edtConfirmPassword.setError("Please enter confirm password");
        } else {
            return true;
        }
        return false;
    }

    /**
     * A null active network gives false before isConnected is asked.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Shows the message in a centred, long toast whose view is inflated from success_alert_layout.
     */
    private void showSuccess(String message) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.success_alert_layout,
                (ViewGroup) findViewById(R.id.toast_layout_root));
        TextView text = (TextView) layout.findViewById(R.id.textSuccessAlertHeading);
        text.setText(message);

        Toast toastLayout = new Toast(getApplicationContext());
        toastLayout.setGravity(Gravity.CENTER, 0, 0);
        toastLayout.setDuration(Toast.LENGTH_LONG);
        toastLayout.setView(layout);
        toastLayout.show();
    }

    // Requests an OTP for the number; the returned code is kept for local comparison.
    private void sendOtp(String mobile) {
        // Builds a fresh client with a Gson converter on every call, which maps the reply body
        // onto ForgotPasswordModel.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices api = retrofit.create(ApiServices.class);
        Call<ForgotPasswordModel> call = api.forgotPassword(mobile);
        call.enqueue(new Callback<ForgotPasswordModel>() {
            @Override
            public void onResponse(Call<ForgotPasswordModel> call, Response<ForgotPasswordModel> response) {
                // Only HTTP 200 with a body is read; any other code, or a null body, shows the
                // generic server error. A non-"1" status shows the server's own message.
                if (response.code() == 200 && response.body() != null) {
                    ForgotPasswordModel model = response.body();
                    if ("1".equals(model.getStatus())) {
                        otp = model.getOtp();
                        showSuccess("Otp send successfully");
                    } else {
                        Toast.makeText(ForgetPasswordActivity.this, model.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ForgotPasswordModel> call, Throwable t) {
                // A network failure is dropped silently, with no toast, and otp keeps its earlier
                // value.
                call.cancel();
            }
        });
    }

    private void updatePassword(String mobile, String password) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices api = retrofit.create(ApiServices.class);
        Call<UpdatePasswordModel> call = api.UpdatePassword(mobile, password);
        call.enqueue(new Callback<UpdatePasswordModel>() {
            @Override
            public void onResponse(Call<UpdatePasswordModel> call, Response<UpdatePasswordModel> response) {
                if (response.code() == 200 && response.body() != null) {
                    UpdatePasswordModel model = response.body();
                    // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing
                    // SignInActivity in the task. finish() then removes this screen as well.
                    if ("1".equals(model.getStatus())) {
                        showSuccess(model.getMessage());
                        Intent intent = new Intent(ForgetPasswordActivity.this, SignInActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(ForgetPasswordActivity.this, model.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UpdatePasswordModel> call, Throwable t) {
                // A failure is dropped silently, so the user stays here and can submit again.
                call.cancel();
            }
        });
    }
}
