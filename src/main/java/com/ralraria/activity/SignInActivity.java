/*
 * Runs a two-step sign-in by mobile number. The first tap on the login button asks the server
 * whether the typed number exists. Only after a status "1" reply does the password field appear,
 * and the next tap posts mobile and password. The isNumVerify field carries that step between taps
 * and decides which fields validate checks. A successful login stores name and mobile in
 * preferences, sends the saved push token with the user id, opens the navigation screen for the
 * "user" role and creates the session. In parallel, two start-up requests fetch a support number
 * and the latest app version.
 */
package com.ralraria.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralraria.Api.ApiServices;
import com.ralraria.BuildConfig;
import com.ralraria.Model.NewUpdateModel;
import com.ralraria.Model.SendTokenModel;
import com.ralraria.Model.WhatsAppModel;
import com.ralraria.R;
import com.ralraria.fragments.MyProfileFragment;
import com.ralraria.modeladmin.CheckUserModel;
import com.ralraria.modeladmin.LoginModel;
import com.ralraria.utils.UserSessionManager;
import com.ralraria.utils.Validation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SignInActivity extends AppCompatActivity {
    private EditText mUserName, mPassword;
    private TextView mRegisterAccount;
    private Context mContext;
    /**
     * Used only in login to create the session after a successful reply; sessionManager below
     * serves the start-up prefill.
     */
    private UserSessionManager session;
    private UserSessionManager sessionManager;
    private FirebaseAnalytics mFirebaseAnalytics;
    private String user_ids;
    private TextView mLogin;
    private String userId, username, usermobile, userpassword;
    RelativeLayout relativeWhatsApp;
    /**
     * False until checkUserExist receives status "1", and set back to false on status "0"; the
     * login click handler and validate both branch on it.
     */
    private boolean isNumVerify=false;
    TextView txtMarq;
    TextView textMobilenum;
    TextInputLayout textInputMobile;
    RelativeLayout relativePassword;
    TextView textNumber1;
    TextView textNumber;
    LinearLayout linearLayout;
    private TextView textForgotPassword;
    private TextView textWhatsAppNumber;
    private TextView tv_dontAccount;
    private TextView tv_nayaKhata;
    /**
     * Set by whatsAppCall when the server answers status "1"; stays null until that asynchronous
     * reply arrives.
     */
    private String mobileNumber;
    LinearLayout linearAllList;
    LinearLayout linearDownload;
    Button btn_click;
    TextView textversion;
    private String newVersion;
    /**
     * intCurrentVersion holds BuildConfig.VERSION_CODE and is compared in newupdate with the
     * server version parsed as a double.
     */
    private int intCurrentVersion,intNewVersion;
    /**
     * Link received from the update endpoint and opened by the download button's click handler.
     */
    private String apk;
    /**
     * Receives the logged-in user id through sendData in login before this activity finishes.
     */
    MyProfileFragment myProfileFragment;
    /**
     * Push token read from the "myKeyToken" preferences in onCreate; an empty string if none was
     * stored, and passed as is to saveToken.
     */
    private String Token;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sign_in);


        textInputMobile = (TextInputLayout) findViewById(R.id.textInputMobile);
        mUserName = (EditText) findViewById(R.id.ed_user_name);
        mPassword = (EditText) findViewById(R.id.ed_password);
        mLogin = (TextView) findViewById(R.id.textView5);

        // For a logged-in user, the form is pre-filled with the mobile from "myKeyUserDetails" and
        // the password from "changePass". Missing keys give empty strings. login removes the
        // "userpassword" entry, so this prefill reads it empty after a login made on this screen.
        sessionManager = new UserSessionManager(getApplicationContext());
        user_ids = sessionManager.getUserDetails()
                .get("userid");
        if (sessionManager.isUserLoggedIn()) {
            SharedPreferences myData = getSharedPreferences("changePass", Context.MODE_PRIVATE);
            userpassword = myData.getString("userpassword", "");
            mPassword.setText(userpassword);
            SharedPreferences myDatas = getSharedPreferences("myKeyUserDetails", Context.MODE_PRIVATE);
            username = myDatas.getString("username", "");
            usermobile = myDatas.getString("usermobile", "");
            mUserName.setText(usermobile);

        }


        relativePassword = (RelativeLayout) findViewById(R.id.relativePassword);

        // Starts in the background; its callback only stores the number or shows a toast, so the
        // order relative to the view lookups below does not matter.
        whatsAppCall();

       linearDownload = (LinearLayout) findViewById(R.id.linearDownload) ;
      textversion  =(TextView)findViewById(R.id.textversion) ;
      btn_click  = (Button) findViewById(R.id.btn_click) ;
        // The download panel starts hidden. The views it touches (linearDownload, textversion,
        // btn_click and mLogin) must be found before newupdate runs, because its callback changes
        // their visibility.
        linearDownload.setVisibility(View.GONE);


       intCurrentVersion = BuildConfig.VERSION_CODE;

       newupdate();


        textForgotPassword = (TextView) findViewById(R.id.textForgotPassword);
        textForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whatever is typed, possibly empty, goes to ForgetPasswordActivity as the
                // "mobile" extra so that screen can start with it.
                String mobile=mUserName.getText().toString();


                Intent intent = new Intent(SignInActivity.this, ForgetPasswordActivity.class);
                intent.putExtra("mobile", mobile);
                startActivity(intent);

            }
        });

        SharedPreferences myDatas = getSharedPreferences("myKeyToken",
                Context.MODE_PRIVATE);
         Token = myDatas.getString("token", "");


        // The fragment is created and kept only as the target of sendData. The transaction commits
        // with no operations, so the fragment is not attached to any container here.
        MyProfileFragment fr = new MyProfileFragment();
        FragmentManager fm = getFragmentManager();
         myProfileFragment = fr;
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.commit();


        // Kept for the wrong-password toast inside login's callback.
        mContext = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mRegisterAccount = findViewById(R.id.tv_register_ac);

        String mystring = new String("Forgot Password?");
        SpannableString mSpannableString = new SpannableString(mystring);
        mSpannableString.setSpan(new UnderlineSpan(), 0, mystring.length(), 0);

        session = new UserSessionManager(getApplicationContext());


        // Only swaps label texts between "New Account"/"LOG IN" and "Sign Up"/"LOGIN", comparing
        // case-insensitively. The login click handler never reads these labels, so the request it
        // sends does not change.
        mRegisterAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mRegisterAccount.getText().toString().equalsIgnoreCase("New Account")) {
                    mLogin.setText("Sign Up");
                    mRegisterAccount.setText("LOG IN");

                } else {
                    mLogin.setText("LOGIN");
                    mRegisterAccount.setText("New Account");
                }

            }
        });


        // First click checks the number; once verified, the next click logs in with the password
        mLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the first step, validate checks only the mobile field. In the second step the
                // first condition fails on !isNumVerify, and validate runs again with the password
                // check included. A failed validation in either step sends no request and only
                // shows the field error.
                if (validate(isNumVerify) && !isNumVerify) {
                    String mobile = mUserName.getText().toString();
                    String pass = mPassword.getText().toString();

                    // Without an active connection no request is queued and only the toast
                    // appears; the same guard protects the login branch below.
                    if (isNetworkConnected())
                        checkUserExist(mobile);
                    else {
                        Toast.makeText(SignInActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }

                } else if (validate(isNumVerify)) {
                    String mobile = mUserName.getText().toString();
                    String pass = mPassword.getText().toString();

                    if (isNetworkConnected())
                        login(mobile, pass);
                    else {
                        Toast.makeText(SignInActivity.this, "Please check your internet connection", Toast.LENGTH_SHORT).show();
                    }

                }

            }

        });

    }



    /**
     * Fetches a support number from the BASE_USERURL service with a one-off Retrofit client. The
     * reply is handled on the main thread through enqueue, so the toasts and the field write need
     * no extra switching.
     */
    private void whatsAppCall() {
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
                    // Only HTTP 200 is inspected. Other codes fall through silently, and the
                    // "Server error" toast is only reached in the response == null branch.
                    if (response.code() == 200) {
                        WhatsAppModel whatsAppModel = response.body();
                        // Status "1" keeps the number and "0" shows the server's message; any
                        // other status leaves everything unchanged.
                        if (whatsAppModel.getStatus().equals("1")) {
                            mobileNumber = whatsAppModel.getNumber();


                        } else if (whatsAppModel.getStatus().equals("0")) {
                            Toast.makeText(SignInActivity.this, whatsAppModel.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(SignInActivity.this, "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<WhatsAppModel> call, Throwable t) {
                // A network failure only cancels the call and shows nothing to the user.
                call.cancel();
            }
        });

    }


    /**
     * Reports whether a package is installed: getPackageInfo succeeds for an installed package and
     * throws NameNotFoundException otherwise, which maps to false.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager packageManager = getApplicationContext().getPackageManager();
        boolean app_installed;

        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;

        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Counts failing checks in flg and returns true only when none failed. Each branch is an
     * if/else chain that stops at the first failing field, so at most one error shows at a time.
     * For example, in the second step with both fields empty, only "Please enter Mobile" appears
     * and the password field is left untouched. The parameter shadows the field of the same name.
     */
    private boolean validate( boolean isNumVerify) {

        int flg = 0;

        if(isNumVerify==false){
        if (Validation.isEmpty(mUserName)) {
            ++flg;
            mUserName.requestFocus();
            mUserName.setError("Please enter Mobile");
        } else if (Validation.isContactNo(mUserName)) {
            ++flg;
            mUserName.requestFocus();
            mUserName.setError("Please enter valid Mobile No");
        }
    }else{

            if (Validation.isEmpty(mUserName)) {
                ++flg;
                mUserName.requestFocus();
                mUserName.setError("Please enter Mobile");
            } else if (Validation.isContactNo(mUserName)) {
                ++flg;
                mUserName.requestFocus();
                mUserName.setError("Please enter valid Mobile No");
            } else if (Validation.isEmpty(mPassword)) {
                ++flg;
                mPassword.requestFocus();
                mPassword.setError("Please enter password");
            }

        }
        return flg <= 0;
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which the first
        // operand turns into false before isConnected is called.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }



    /**
     * Asks the BASE_URL service whether the mobile is registered. On status "1" it moves the
     * screen to the password step. On status "0" it hands the number to OtpActivity and closes
     * this screen. A non-2xx response or a transport failure shows the same "Server error" toast.
     */
    private void checkUserExist(String mobile) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiServices.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices api = retrofit.create(ApiServices.class);

        Call<CheckUserModel> call = api.checkUserExist(mobile);

        call.enqueue(new Callback<CheckUserModel>() {
            @Override
            public void onResponse(Call<CheckUserModel> call, Response<CheckUserModel> response) {

                if (response.isSuccessful()) {

                    if (response.code() == 200) {

                        CheckUserModel checkUserModel = response.body();
                        String successMessage = checkUserModel.getMessage();
                        if (checkUserModel.getStatus().equals("1")) {
                            Toast.makeText(SignInActivity.this, "" + successMessage, Toast.LENGTH_SHORT).show();
                            relativePassword.setVisibility(View.VISIBLE);
                            mRegisterAccount.setVisibility(View.GONE);
                            // The mobile field is locked after verification because login later
                            // posts the field's current text. Leaving it editable would let the
                            // password be checked against a number that never passed
                            // checkUserExist.
                            textInputMobile.setClickable(false);
                            textInputMobile.setFocusable(false);
                            mUserName.setClickable(false);
                            mUserName.setFocusable(false);
                            isNumVerify = true;


                        } else if(checkUserModel.getStatus().equals("0")) {
                            Toast.makeText(SignInActivity.this, "" + successMessage, Toast.LENGTH_SHORT).show();
                            relativePassword.setVisibility(View.GONE);
                            mRegisterAccount.setVisibility(View.GONE);
                            textInputMobile.setClickable(true);
                            textInputMobile.setFocusable(true);
                            mUserName.setClickable(true);
                            mUserName.setFocusable(true);
                            isNumVerify = false;
                            // The number travels as the "mobilenum" extra. finish removes sign-in
                            // from the back stack, so Back from the OTP screen does not return
                            // here.
                            Intent intent = new Intent(SignInActivity.this, OtpActivity.class);
                            intent.putExtra("mobilenum", mobile);
                            startActivity(intent);
                            finish();
                        }
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<CheckUserModel> call, Throwable t) {
                call.cancel();
                Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });

    }



    /**
     * Posts mobile and password to the BASE_URL service. On status "1" it stores the profile,
     * registers the push token and, for the "user" role, passes the id to the fragment and opens
     * NavigationDrawerActivity. Status "0" shows "Wrong Mobile/Password", and a non-2xx response
     * or a failure shows the server-error toast.
     */
    private void login(String mobile, String password) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiServices.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices api = retrofit.create(ApiServices.class);

        Call<LoginModel> call = api.login(mobile, password);

        call.enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {

                if (response.isSuccessful()) {

                    if (response.code() == 200) {

                        LoginModel loginModel = response.body();
                        String successMessage = loginModel.getMessage();
                        if (loginModel.getStatus().equals("1")) {
                            userId = loginModel.getUserId();
                            username = loginModel.getFullname();
                            usermobile = loginModel.getMobile();
                            userpassword = loginModel.getPassword();

                            // Drops any remembered password from "changePass", while name and
                            // mobile are written to "myKeyUserDetails" for the next prefill in
                            // onCreate.
                            SharedPreferences sharedPrefuserpassword = getSharedPreferences("changePass", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editoruserpassword = sharedPrefuserpassword.edit();
                            editoruserpassword.remove("userpassword");
                            editoruserpassword.apply();

                            SharedPreferences sharedPref = getSharedPreferences("myKeyUserDetails", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor1 = sharedPref.edit();
                            editor1.putString("username", username);
                            editor1.putString("usermobile", usermobile);
                            editor1.apply();
                            // Runs for every successful login before the role check, using the
                            // token read in onCreate; it may be an empty string.
                            saveToken(Token,userId);


                            // Only the "user" role leaves this screen; any other role stays here,
                            // but still gets the session created below.
                            if (loginModel.getRole().equals("user")) {

                                userId   =loginModel.getUserId();
                                myProfileFragment.sendData(userId);

                                Intent i = new Intent(SignInActivity.this, NavigationDrawerActivity.class);
                                // CLEAR_TOP together with NEW_TASK starts the drawer screen as the
                                // new entry point, and finish removes sign-in behind it.
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                                finish();
                            }


                            // finish only schedules the activity's end, so this line still runs
                            // after the navigation above and the login session is written for
                            // every role.
                            session.createUserLoginSession(loginModel.getFullname(),
                                    loginModel.getEmail(),
                                    loginModel.getMobile(),
                                    loginModel.getUserId());

                        } else if (loginModel.getStatus().equals("0")) {

                            // Any status other than "1" or "0" ends the callback without feedback.
                            Toast.makeText(mContext, "Wrong Mobile/Password", Toast.LENGTH_SHORT).show();

                        }


                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();


                }
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                call.cancel();
                Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });

    }



    /**
     * Sends the push token and user id to the BASE_URL service. The reply's status is only written
     * to the debug log, and a failure is cancelled without a message.
     */
    private void saveToken(String Token,String userId) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiServices.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices api = retrofit.create(ApiServices.class);

        Call<SendTokenModel> call = api.sendTokenData(Token,userId);

        call.enqueue(new Callback<SendTokenModel>() {
            @Override
            public void onResponse(Call<SendTokenModel> call, Response<SendTokenModel> response) {

                if(response != null) {
                    if (response.code() == 200) {
                        // getStatus and getMessage are read from the parsed body of a 200
                        // response; message is fetched but not shown.
                        String status = response.body().getStatus();
                        String message = response.body().getMessage();
                        Log.d("response",status);

                        if (status.equals("1")) {


                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<SendTokenModel> call, Throwable t) {
                call.cancel();
            }
        });
    }


    /**
     * Asks the BASE_USERURL service for the latest version and an APK link. A higher version shows
     * the download panel and hides the login button. A non-200 response shows the server-error
     * toast, and a failure is only cancelled.
     */
    private void newupdate() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiServices.BASE_USERURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices api = retrofit.create(ApiServices.class);

        Call<NewUpdateModel> call = api.newUpdate();

        call.enqueue(new Callback<NewUpdateModel>() {
            @Override
            public void onResponse(Call<NewUpdateModel> call, Response<NewUpdateModel> response) {

                if (response != null) {
                    if (response.code() == 200) {
                        NewUpdateModel newUpdateModel = response.body();
                        if (newUpdateModel.getStatus().equals("1")) {



                            apk = newUpdateModel.getApk();
                            newVersion = newUpdateModel.getVersion();
                            // The version string is compared as a double against the integer build
                            // code. For example, "12" becomes 12.0, and with VERSION_CODE 11 the
                            // test 12.0 > 11 shows the panel; "11" leaves the login button in
                            // place.
                            double newVersionCode = Double.parseDouble(newVersion);

                            // A newer server version replaces the login button with a download link
                            if(newVersionCode >  intCurrentVersion ) {
                                linearDownload.setVisibility(View.VISIBLE);
                                textversion.setVisibility(View.VISIBLE);
                                btn_click.setVisibility(View.VISIBLE);
                                // INVISIBLE keeps the login button's space in the layout while
                                // making it untappable, so an outdated build cannot sign in from
                                // this screen.
                                mLogin.setVisibility(View.INVISIBLE);

                                btn_click.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The stored link is parsed as a URI and handed to
                                        // whichever app handles ACTION_VIEW for it.
                                        Intent openlink = new Intent(Intent.ACTION_VIEW, Uri.parse(apk));
                                        startActivity(openlink);
                                    }
                                });



                            }
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<NewUpdateModel> call, Throwable t) {
                call.cancel();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }
    /**
     * Declares sendData(String), the same shape as the call login makes on myProfileFragment to
     * pass the user id.
     */
    public interface DataFromActivityToFragment {
        void sendData(String userId);
    }
}
