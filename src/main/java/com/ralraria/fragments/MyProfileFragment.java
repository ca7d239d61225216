/*
 * Shows the signed-in user's name and payment details in an editable form and saves changes back
 * to the server. onCreateView reads the user id from UserSessionManager, binds eight EditText
 * fields and starts getProfile, whose asynchronous Retrofit call fills those fields when the
 * response status is "1". Tapping Submit passes the current text of the same eight fields, with
 * the same id, to updateProfile, which reports the outcome in a toast. Each request builds its own
 * Retrofit client on ApiServices.BASE_USERURL and lets Gson turn the reply into a
 * UserprofileModel.
 */
package com.ralraria.fragments;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.ralraria.Api.ApiServices;
import com.ralraria.Model.UserprofileModel;
import com.ralraria.R;
import com.ralraria.activity.SignInActivity;
import com.ralraria.utils.UserSessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implementing SignInActivity.DataFromActivityToFragment lets an activity push a string into this
 * fragment through sendData.
 */
public class MyProfileFragment extends Fragment implements SignInActivity.DataFromActivityToFragment {

    private EditText textFullname,textphonepay,textGooglePay,textPaytm,textAccountno,textBankname,textbranch,textifsc;
    private EditText textEmail, textMobile, textUniqueId;
    /**
     * Public and static, so one value is shared by every instance of this fragment and can be read
     * or set from other classes.
     */
    public static int paymentsucsses = 0;
    public static boolean ISORDER = false;
    String name, phonepe, gpay, paytm, account, bank, branch, ifsc,user_id;
    SharedPreferences pref;
    Button buttonSubmit;
    private UserSessionManager sessionManager;
    Handler handler = new Handler();
    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_myprofile, container, false);

        sessionManager = new UserSessionManager(getActivity());
        // The id is read once each time the view is created. The Submit listener below captures
        // this local, which Java allows only because it is never reassigned.
        String user_ids = sessionManager.getUserDetails().get("userid");

        textFullname = view.findViewById(R.id.textFullname);
        textphonepay = view.findViewById(R.id.textphonepay);
        textGooglePay = view.findViewById(R.id.textGooglePay);
        textPaytm = view.findViewById(R.id.textPaytm);
        textBankname = view.findViewById(R.id.textBankname);
        textAccountno = view.findViewById(R.id.textAccountno);
        textbranch = view.findViewById(R.id.textbranch);
        textifsc = view.findViewById(R.id.textifsc);

        // Called only after the eight fields are bound, since the callback writes into them; the
        // result arrives later, after this method has returned the view.
        getProfile(user_ids);

        buttonSubmit = view.findViewById(R.id.buttonSubmit);

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Whatever the fields hold at tap time is sent, empty strings included, with no
                // checks. The argument order puts bank name before branch and account number to
                // match the updateProfile parameters, which differs from the order the fields were
                // bound.
                updateProfile(user_ids,textFullname.getText().toString(),textphonepay.getText().toString(),
                        textGooglePay.getText().toString(),textPaytm.getText().toString(),
                        textBankname.getText().toString(),textbranch.getText().toString(),
                        textAccountno.getText().toString(),textifsc.getText().toString());

            }
        });
        return view;
    }

    /**
     * Each call creates a fresh Retrofit client and queues the request, so it returns at once; the
     * arguments reach ApiServices.updateProfile in the order received.
     */
    private void updateProfile(String userId, String fullname, String phonepay, String GooglePay, String Paytm, String Bankname, String branch, String accountNo, String Ifsc) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiServices.BASE_USERURL).addConverterFactory(GsonConverterFactory.create()).build();
        ApiServices api = retrofit.create(ApiServices.class);
        Call<UserprofileModel> call = api.updateProfile(userId,fullname,phonepay,GooglePay,Paytm,Bankname,branch,accountNo,Ifsc);
        call.enqueue(new Callback<UserprofileModel>() {
            @Override
            public void onResponse(Call<UserprofileModel> call, Response<UserprofileModel> response) {
                // Only 2xx codes other than 200, and statuses other than "1" or "0", pass silently
                // with no toast.
                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        UserprofileModel userProfile = response.body();
                        if (userProfile.getStatus().equals("1")) {
                            Toast.makeText(getContext(), "Profile Update Successfully", Toast.LENGTH_SHORT).show();
                        } else if (userProfile.getStatus().equals("0")) {
                            Toast.makeText(getContext(), userProfile.getStatus(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserprofileModel> call, Throwable t) {
                // A failed call tells the user, unless they have left the screen. Cancelling an
                // already-finished call has no further effect.
                call.cancel();
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Uses the same request setup and status handling as updateProfile, except that status "1"
     * copies the returned profile into the form.
     */
    private void getProfile(String user_ids) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiServices.BASE_USERURL).addConverterFactory(GsonConverterFactory.create()).build();
        ApiServices api = retrofit.create(ApiServices.class);
        Call<UserprofileModel> call = api.myProfile(user_ids);
        call.enqueue(new Callback<UserprofileModel>() {
            @Override
            public void onResponse(Call<UserprofileModel> call, Response<UserprofileModel> response) {
                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        UserprofileModel userProfile = response.body();
                        if (userProfile.getStatus().equals("1")) {

                            String fullname = userProfile.getFullname();
                            String mobile = userProfile.getMobile();
                            String email = userProfile.getEmail();
                            String uniqueid = userProfile.getUniqueid();
                            String Phonepe = userProfile.getPhonepe();
                            String GooglePay = userProfile.getGooglepay();
                            String Paytm = userProfile.getPaytm();
                            String accountno = userProfile.getAccount_no();
                            String branch = userProfile.getBranch();
                            String ifsc = userProfile.getIfsccode();
                            String bank_name = userProfile.getBank_name();

                            // setText replaces anything the user typed into these fields before
                            // the response arrived.
                            textFullname.setText(fullname);
                            textphonepay.setText(Phonepe);
                            textGooglePay.setText(GooglePay);
                            textPaytm.setText(Paytm);
                            textAccountno.setText(accountno);
                            textBankname.setText(bank_name);
                            textbranch.setText(branch);
                            textifsc.setText(ifsc);

                        } else if (userProfile.getStatus().equals("0")) {
                            Toast.makeText(getContext(), userProfile.getStatus(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UserprofileModel> call, Throwable t) {
                // As in updateProfile, the toast is skipped once the fragment has no context.
                call.cancel();
                if (getContext() != null) {
                    Toast.makeText(getContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getString(String key_userid, Object o) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time the view is created, so the title is set again whenever the view is
        // rebuilt.
        getActivity().setTitle("My Profile");

    }

    @Override
    public void sendData(String data) {
        // Only stores the value; both requests in this class take their id from the session
        // manager instead.
        user_id = data;
    }
}
