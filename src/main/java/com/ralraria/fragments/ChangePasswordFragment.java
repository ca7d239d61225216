/*
 * Lets the logged-in user change their password. The user id comes from UserSessionManager, and
 * the Submit button checks that the new and confirm fields are filled and equal. changePass then
 * sends the user id, the new password and the old-password text to ApiServices.ChangePassword
 * through Retrofit. The call runs asynchronously and its callback shows the server's message as a
 * toast, also clearing the new and confirm fields on status "1". mStauts and mMsg only hold the
 * last response read by that callback.
 */
package com.ralraria.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ralraria.Api.ApiServices;
import com.ralraria.Model.ChangePasswordModel;
import com.ralraria.R;
import com.ralraria.utils.UserSessionManager;
import com.ralraria.utils.Validation;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ChangePasswordFragment extends Fragment {


    private EditText edOldPassword;
    private EditText ed_password;
    private EditText ed_Confirm_password;
    private Button btnSubmit;
    /**
     * userpassword starts as the stored changePass value and is overwritten from edOldPassword on
     * each valid Submit; newPassword and confirmPassword are re-read on every click.
     */
    private String user_ids, userpassword, newPassword, mStauts, confirmPassword, mMsg;
    private UserSessionManager sessionManager;

    public ChangePasswordFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        // The old-password field is looked up under the layout id ed_user_name.
        edOldPassword = (EditText) view.findViewById(R.id.ed_user_name);
        ed_password = (EditText) view.findViewById(R.id.ed_password);
        ed_Confirm_password = (EditText) view.findViewById(R.id.ed_Confirm_password);
        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        // Reads a previously stored value, or "" when none exists. It is replaced by the text of
        // edOldPassword before any request is sent.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("changePass", Context.MODE_PRIVATE);
        userpassword = sharedPreferences.getString("userpassword","");
        sessionManager = new UserSessionManager(getActivity());
        // user_ids is whatever the session map holds under "userid", and it is sent unchanged with
        // each request.
        HashMap<String, String> user = sessionManager.getUserDetails();
        user_ids = user.get("userid");
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validate()) {
                    // Sent as the third argument of ChangePassword, taken from the edOldPassword
                    // field.
                    userpassword = edOldPassword.getText().toString();
                    newPassword = ed_password.getText().toString();
                    confirmPassword = ed_Confirm_password.getText().toString();
                    // The comparison is exact and case-sensitive; on a mismatch no request is
                    // made.
                    if (newPassword.equals(confirmPassword)) {
                        changePass(user_ids, newPassword,userpassword);
                    }
                    else {
                        Toast.makeText(getContext(), "Password does not matches", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        return view;
    }

    /**
     * Checks ed_password, then ed_Confirm_password, and flags only the first empty one with focus
     * and an error, so flg is never above 1. True means both fields have text.
     */
    private boolean validate() {
        int flg = 0;
        if (Validation.isEmpty(ed_password)) {
            flg++;
            ed_password.requestFocus();
            ed_password.setError("Please enter Password");
        } else if (Validation.isEmpty(ed_Confirm_password)) {
            flg++;
            ed_Confirm_password.requestFocus();
            ed_Confirm_password.setError("Please enter password");
        }
        if (flg > 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds a new Retrofit client on each call, using ApiServices.BASE_URL and Gson for the JSON
     * body. enqueue returns at once, and Retrofit delivers the callback later on Android's main
     * thread. The arguments keep the order user id, new password, old password.
     */
    private void changePass(String user_ids, String newPassword, String userpassword) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiServices.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices api = retrofit.create(ApiServices.class);
        Call<ChangePasswordModel> call = api.ChangePassword(user_ids, newPassword,userpassword);
        call.enqueue(new Callback<ChangePasswordModel>() {
            @Override
            public void onResponse(Call<ChangePasswordModel> call, Response<ChangePasswordModel> response) {
                if (response != null) {
                    // Only HTTP 200 is read; other codes, and a status other than "1" or "0", show
                    // nothing.
                    if (response.code() == 200) {
                        ChangePasswordModel changePasswordModel = response.body();
                        mStauts = changePasswordModel.getStatus();
                        mMsg = changePasswordModel.getMessage();
                        if (mStauts.equals("1")) {
                            Toast.makeText(getContext(), mMsg, Toast.LENGTH_SHORT).show();
                            // Only the two new-password fields are cleared after success; the
                            // old-password field keeps its text.
                            ed_password.getText().clear();
                            ed_Confirm_password.getText().clear();
                        } else if (changePasswordModel.getStatus().equals("0")) {
                            Toast.makeText(getContext(), changePasswordModel.getMessage(), Toast.LENGTH_SHORT).show();


                        }
                    }
                } else {
                    Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ChangePasswordModel> call, Throwable t) {
                // A failed call tells the user, unless they have left the screen.
                call.cancel();
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
