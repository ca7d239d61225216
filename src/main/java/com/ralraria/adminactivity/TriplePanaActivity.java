/*
 * Shows a screen for placing points on triple panels for the game whose name and id are stored in
 * the "myKey" preferences. onCreate reads those values, may ask the server whether the game is
 * still open, loads the wallet balance and pre-checks the open or close session, and then calls
 * initView to bind the views. There are two ways to enter bets. Ten boxes, edt0 to edt9, show a
 * running total and are sent in one batch through validation, addData, a CustomDialog and
 * sendSavedData. An autocomplete panel field with a points field adds rows to the DataBaseHelper
 * store and lists them. Every server call is asynchronous and writes its results into shared
 * fields such as balance.
 */
package com.ralraria.adminactivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralraria.Api.ApiServices;
import com.ralraria.Model.BalanceModel;
import com.ralraria.Model.PointDataModel;
import com.ralraria.Model.RegistrationDataModel;
import com.ralraria.Model.SendDataModel;
import com.ralraria.R;
import com.ralraria.activity.NavigationDrawerActivity;
import com.ralraria.adapter.TriplePanaActivityAdapter;
import com.ralraria.constants.DataBaseHelper;
import com.ralraria.dialog.CustomDialog;
import com.ralraria.modeladmin.GameModel;
import com.ralraria.utils.UserSessionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TriplePanaActivity extends AppCompatActivity implements TextWatcher {
    /**
     * Every Retrofit client built in this activity uses this base URL for the balance, game time
     * and save calls.
     */
    private static final String USER_ROOT_URL = ApiServices.BASE_USERURL;

    AlertDialog submitDialog;
    Button dialogSaveBtn, buttonSubmit;
    TextView textAlertHeading,textViewTotalAmount,textViewTotalGames;
    TextView textViewBalanceBeforeDeduction,textViewBalanceAfterDeduction;

    Button dialogCancelBtn;
    AutoCompleteTextView autocomplete;
    ImageView menuRightRefresh, back_imageview, menuHome;
    TextView txt_number, txtTotal, textTriplePanaBalance, textGameName;

    /**
     * Each box holds the points for one panel. The mapping in addData is edt0 to "000" through
     * edt9 to "999", so reordering these fields or their layout ids changes which panel gets the
     * points.
     */
    EditText edt0, edt1, edt2, edt3, edt4, edt5, edt6, edt7, edt8, edt9;


    Button buttonAdd;
    ListView show_list;
    EditText editTextPoints;
    AutoCompleteTextView acTextView;
    RadioGroup rg_open_close;
    RadioButton radioButtonOpenClose, radioButtonOpen, radioButtonClose;
    String   GameId,GameName;

    SQLiteDatabase msqliteDatabase;
    DataBaseHelper dataBaseHelper;
    /**
     * A raw list that holds the rows last read back from DataBaseHelper. The add button replaces
     * it with a fresh read after each insert and hands it to the list adapter.
     */
    ArrayList registrationDataModelArrayList =new  ArrayList<>();
    private UserSessionManager sessionManager;
    private ProgressBar progressBar;
    String user_ids = "";
    /**
     * balance and updatedBalance are both set from the latest getBalance response. Until that
     * first asynchronous reply arrives they are null.
     */
    String balance,updatedBalance,total_Amount,total_Game_number;
    String time;
    String openTimeGameStatus;
    int afterBal;

    /**
     * The session value read from preferences. Outside the "off" open-time case, the close button
     * is checked only when this equals "close".
     */
    public String open_close;

    /**
     * Panel suggestions for the autocomplete field, also the whitelist the Validator checks. The
     * Validator sorts this array in place before each search.
     */
    String[] triplePanas = {"777","444","111","888","555","222","999","666","333","000"};

    String[] arr = {"Wed, 11 Nov, 2020", "Thus, 12 Nov, 2020", "Fri, 13 Nov, 2020"};
    /**
     * When saveApi is "saveStar", the game time check is skipped and sendSavedData uses the
     * endpoint overload that also takes timeSlot.
     */
    public String saveApi,timeSlot;
    Handler handler = new Handler();
    /**
     * Uptime in milliseconds of the last submit tap that was accepted. It starts at 0, so the
     * first tap is normally accepted.
     */
    private long mLastClickEditTime = 0;

    /**
     * Order matters in onCreate. The preference values must be read before the radio buttons and
     * the game time check use them. initView must run before the submit listener can reach the edt
     * boxes. getBalance is started early, so balance is filled in later by its callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_triple_pana);

        autocomplete = (AutoCompleteTextView) findViewById(R.id.autoCompleteDate);

        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);

        // The date is formatted in the default locale as the full weekday name, a space and comma,
        // the short month, a two-digit day and a four-digit year.
        SimpleDateFormat df = new SimpleDateFormat("EEEE , MMM dd, yyyy", Locale.getDefault());
        String formattedDate = df.format(c);

        autocomplete.setText(formattedDate);

        back_imageview = findViewById(R.id.back_imageview);
        back_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                opnBackPage();

            }
        });

        menuRightRefresh = findViewById(R.id.menuRightRefresh);
        menuHome = findViewById(R.id.menuHome);
        // The home icon finishes this screen before starting the drawer activity. Both transitions
        // are set to 0, so there is no animation.
        menuHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                Intent i = new Intent(TriplePanaActivity.this, NavigationDrawerActivity.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(i);
                overridePendingTransition(0, 0);
            }
        });

        // Refresh relaunches this same activity and finishes the current one. All boxes, the total
        // and the list start over, and onCreate fetches the balance again.
        menuRightRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(TriplePanaActivity.this,TriplePanaActivity.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(i);
                overridePendingTransition(0, 0);            }
        });

        radioButtonOpen = (RadioButton) findViewById(R.id.radioButtonOpen);
        radioButtonClose = (RadioButton) findViewById(R.id.radioButtonClose);

        // Each of these keys falls back to an empty string when it is missing. An empty saveApi
        // therefore still runs the game time check, and an empty open_close leaves the close
        // button unchecked.
        SharedPreferences sharedPreferences = getSharedPreferences("myKey", MODE_PRIVATE);
        GameName = sharedPreferences.getString("gameName", "");
        GameId = sharedPreferences.getString("gameId", "");
        open_close = sharedPreferences.getString("open_close", "");
        saveApi = sharedPreferences.getString("saveApi", "");
        timeSlot = sharedPreferences.getString("timeSlot", "");

        // For games other than "saveStar", the server is asked whether the game is still open. If
        // the reply's time is "off", its callback leaves this screen for the home activity.
        if (!saveApi.equals("saveStar")){
            checkgametimestatus(GameId);

        }


        textTriplePanaBalance = findViewById(R.id.textTriplePanaBalance);
        // This usually shows null or nothing at this point, because the getBalance call below
        // fills the view only when its reply arrives.
        textTriplePanaBalance.setText(balance);

        textGameName = findViewById(R.id.textGameName);
        textGameName.setText(GameName);


        // assigning id of the radio group
        rg_open_close = findViewById(R.id.rg_open_close);

        dataBaseHelper = new DataBaseHelper(this);
        SharedPreferences sharedPreferencesTime = getSharedPreferences("myKey", MODE_PRIVATE);
        // Read from the same "myKey" file. The value "off" hides the open button and checks close.
        openTimeGameStatus = sharedPreferencesTime.getString("openTimeGameStatus", "");

        // The user id comes from the session store and is sent with both the balance request and
        // the save request.
        sessionManager = new UserSessionManager(getBaseContext());
        HashMap<String, String> user = sessionManager.getUserDetails();
        user_ids = user.get("userid");
        getBalance(user_ids);

        // When the open session is off, only the close option stays usable. It is pre-checked so a
        // bet can still be placed. Otherwise the session picked before this screen is pre-checked.
        if (openTimeGameStatus.equals("off")) {
            radioButtonOpen.setVisibility(View.INVISIBLE);
            radioButtonClose.setChecked(true);

        } else {
            radioButtonOpen.setVisibility(View.VISIBLE);
            radioButtonClose.setChecked(open_close.equals("close"));
        }

        dataBaseHelper = new DataBaseHelper(this);
        // The database handle returned by clearData is kept in msqliteDatabase.
        msqliteDatabase = dataBaseHelper.clearData();


        // initView binds the ten boxes, txtTotal, the radio group and the add button. Anything
        // that reads those fields, such as setTotal, validation and addData, only works after this
        // call.
        initView();

        buttonSubmit = findViewById(R.id.buttonSubmit);
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps within 1.5 s of the last accepted tap are dropped, so a quick double tap
                // cannot open two confirm dialogs.
                if (checkEditClick()) {
                    return;
                } else {
                    try {
                        // parseInt in validation throws NumberFormatException for text that is not
                        // a valid int, for example "3000000000". That case lands in the catch and
                        // shows the same toast as a too-small value.
                        validation();
                    } catch (NumberFormatException e) {
                        // A number too large for an int is refused like one under 5.
                        showToast();
                    }
                }
            }
        });

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Each of the ten boxes registers this activity as its watcher, so any edit in any box
     * recomputes the whole total.
     */
    @Override
    public void afterTextChanged(Editable s) {
        setTotal();

    }
    /**
     * Returns true when the tap should be ignored. The stored time changes only on accepted taps,
     * so the 1.5 s window counts from the last accepted tap. For example, with an accepted tap at
     * 10000 ms, a tap at 11000 ms is ignored (difference 1000) and a tap at 11600 ms is accepted
     * (difference 1600).
     */
    private boolean checkEditClick() {
        if (SystemClock.elapsedRealtime() - mLastClickEditTime < 1500) {
            return true;
        }
        mLastClickEditTime = SystemClock.elapsedRealtime();
        return false;
    }

    /**
     * Rebuilds the sum from all ten boxes on every edit instead of adjusting it by the change.
     * Empty boxes count as 0. For example, "10" in edt0 and "25" in edt4 with the rest empty shows
     * 35.
     */
    private void setTotal() {
        try {
            int intpoint = 0;

            // Only the emptiness check trims. parseInt gets the raw text, so text that parseInt
            // rejects throws and goes to the catch below.
            if (!edt0.getText().toString().trim().isEmpty()) {
                intpoint += Integer.parseInt(edt0.getText().toString());
            }
            if (!edt1.getText().toString().trim().isEmpty()) {
                intpoint += Integer.parseInt(edt1.getText().toString());
            }
            if (!edt2.getText().toString().trim().isEmpty()) {
                intpoint += Integer.parseInt(edt2.getText().toString());
            }
            if (!edt3.getText().toString().trim().isEmpty()) {
                intpoint += Integer.parseInt(edt3.getText().toString());
            }
            if (!edt4.getText().toString().trim().isEmpty()) {
                intpoint += Integer.parseInt(edt4.getText().toString());
            }

            if (!edt5.getText().toString().trim().isEmpty()) {
                intpoint += Integer.parseInt(edt5.getText().toString());
            }
            if (!edt6.getText().toString().trim().isEmpty()) {
                intpoint += Integer.parseInt(edt6.getText().toString());
            }
            if (!edt7.getText().toString().trim().isEmpty()) {
                intpoint += Integer.parseInt(edt7.getText().toString());
            }
            if (!edt8.getText().toString().trim().isEmpty()) {
                intpoint += Integer.parseInt(edt8.getText().toString());
            }
            if (!edt9.getText().toString().trim().isEmpty()) {
                intpoint += Integer.parseInt(edt9.getText().toString());
            }

            txtTotal.setText(String.valueOf(intpoint));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Submits the ten boxes. It refuses when every box is empty, or when any filled box holds a
     * value below 5. Otherwise it opens a CustomDialog with the entries built by addData.
     */
    private void validation() {
        // If every box is blank or whitespace, nothing is sent and only the minimum-points toast
        // appears.
        if (edt0.getText().toString().trim().isEmpty() && edt1.getText().toString().trim().isEmpty() && edt2.getText().toString().trim().isEmpty()
                && edt3.getText().toString().trim().isEmpty() && edt4.getText().toString().trim().isEmpty()
                && edt5.getText().toString().trim().isEmpty() && edt6.getText().toString().trim().isEmpty()
                && edt7.getText().toString().trim().isEmpty() && edt8.getText().toString().trim().isEmpty() && edt9.getText().toString().trim().isEmpty()) {

            showToast();

        } else {
            // The boxes are checked in order from edt0 to edt9, and the else-if chain stops at the
            // first filled box below 5. For example, edt2 = "3" with edt6 = "1" shows one toast
            // and sets cancel. Values of 5 or more, and empty boxes, pass.
            boolean cancel = false;
            if (!edt0.getText().toString().trim().isEmpty() && Integer.parseInt(edt0.getText().toString()) < 5) {
                showToast();
                cancel = true;
            } else if (!edt1.getText().toString().trim().isEmpty() && Integer.parseInt(edt1.getText().toString()) < 5) {
                showToast();
                cancel = true;
            } else if (!edt2.getText().toString().trim().isEmpty() && Integer.parseInt(edt2.getText().toString()) < 5) {
                showToast();
                cancel = true;
            } else if (!edt3.getText().toString().trim().isEmpty() && Integer.parseInt(edt3.getText().toString()) < 5) {
                showToast();
                cancel = true;
            } else if (!edt4.getText().toString().trim().isEmpty() && Integer.parseInt(edt4.getText().toString()) < 5) {
                showToast();
                cancel = true;
            } else if (!edt5.getText().toString().trim().isEmpty() && Integer.parseInt(edt5.getText().toString()) < 5) {
                showToast();
                cancel = true;
            } else if (!edt6.getText().toString().trim().isEmpty() && Integer.parseInt(edt6.getText().toString()) < 5) {
                showToast();
                cancel = true;
            } else if (!edt7.getText().toString().trim().isEmpty() && Integer.parseInt(edt7.getText().toString()) < 5) {
                showToast();
                cancel = true;
            } else if (!edt8.getText().toString().trim().isEmpty() && Integer.parseInt(edt8.getText().toString()) < 5) {
                showToast();
                cancel = true;
            } else if (!edt9.getText().toString().trim().isEmpty() && Integer.parseInt(edt9.getText().toString()) < 5) {
                showToast();
                cancel = true;
            }

            if (!cancel) {

                // addData runs now, when the dialog is built. Edits made while the dialog is open
                // do not change the entries it holds.
                CustomDialog cdd = new CustomDialog(this, addData(), new CustomDialog.OnClickListner() {
                    @Override
                    public void onClickSave(ArrayList<PointDataModel> pointDataList) {

                        // On save, the balance is refreshed and the list the dialog returns is
                        // turned into a JSON array with Gson. That string is posted together with
                        // the user id and game id.
                        getBalance(user_ids);
                        Gson gson = new Gson();
                        String arrayData = gson.toJson(pointDataList);
                        sendSavedData(arrayData,user_ids,GameId);

                    }

                    @Override
                    public void onClickCancle() {
                        // Cancelling relaunches the activity, which drops everything typed into
                        // the boxes and fetches the balance again.
                        getBalance(user_ids);
                        Intent i = new Intent(TriplePanaActivity.this, TriplePanaActivity.class);
                        startActivity(i);
                        overridePendingTransition(0, 0);
                        finish();
                    }
                });
                cdd.show();

            }
        }
    }


    /**
     * Maps each filled box to its panel: edt0 → "000", edt1 → "111", up to edt9 → "999". Entries
     * are added in that fixed order, empty boxes are left out, and each one carries the open or
     * close radio button the user checked.
     */
    public ArrayList<PointDataModel> addData() {

        ArrayList<PointDataModel> pointDataList = new ArrayList<>();
        // The checked radio button's visible text, not its id, becomes the session string on every
        // entry. Changing the button labels therefore changes what the server receives.
        String session = ((RadioButton) findViewById(rg_open_close.getCheckedRadioButtonId())).getText().toString();

        if (!edt0.getText().toString().trim().isEmpty()) {

            // Example: edt3 = "20" and edt7 = "50", with open checked, give two entries in this
            // order: ("333", 20, open text) and ("777", 50, open text).
            pointDataList.add(new PointDataModel("000", Integer.parseInt(edt0.getText().toString()),session));
        }

        if (!edt1.getText().toString().trim().isEmpty()) {
            pointDataList.add(new PointDataModel("111", Integer.parseInt(edt1.getText().toString()),session));

        }

        if (!edt2.getText().toString().trim().isEmpty()) {

            pointDataList.add(new PointDataModel("222", Integer.parseInt(edt2.getText().toString()),session));
        }

        if (!edt3.getText().toString().trim().isEmpty()) {
            pointDataList.add(new PointDataModel("333", Integer.parseInt(edt3.getText().toString()),session));

        }

        if (!edt4.getText().toString().trim().isEmpty()) {
            pointDataList.add(new PointDataModel("444", Integer.parseInt(edt4.getText().toString()),session));

        }

        if (!edt5.getText().toString().trim().isEmpty()) {
            pointDataList.add(new PointDataModel("555", Integer.parseInt(edt5.getText().toString()),session));

        }

        if (!edt6.getText().toString().trim().isEmpty()) {
            pointDataList.add(new PointDataModel("666", Integer.parseInt(edt6.getText().toString()),session));

        }

        if (!edt7.getText().toString().trim().isEmpty()) {
            pointDataList.add(new PointDataModel("777", Integer.parseInt(edt7.getText().toString()),session));

        }

        if (!edt8.getText().toString().trim().isEmpty()) {
            pointDataList.add(new PointDataModel("888", Integer.parseInt(edt8.getText().toString()),session));

        }

        if (!edt9.getText().toString().trim().isEmpty()) {
            pointDataList.add(new PointDataModel("999", Integer.parseInt(edt9.getText().toString()),session));

        }


        return pointDataList;
    }


    /**
     * Shows the minimum-points message as a centered toast with a custom layout. The empty-boxes,
     * below-5 and number-format cases all reuse it.
     */
    private void showToast(){
        LayoutInflater inflater = getLayoutInflater();

        View layout = inflater.inflate(R.layout.success_alert_layout,
                (ViewGroup) findViewById(R.id.toast_layout_root));


        TextView textView = (TextView) layout.findViewById(R.id.textSuccessAlertHeading);
        textView.setText("Bidding point must be greater than 5 ");

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Asks the server for the game's time status. Only a 200 reply whose time is "off" has an
     * effect: it opens the home activity and finishes this one. Other status codes are ignored.
     */
    private void checkgametimestatus(String game_id) {
        Log.d("game_id", game_id);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(USER_ROOT_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices api = retrofit.create(ApiServices.class);

        Call<GameModel> call = api.checkgametimestatus(game_id);

        // enqueue runs the request in the background. Retrofit on Android delivers these callbacks
        // on the main thread, which is why they can start activities and show toasts directly.
        call.enqueue(new Callback<GameModel>() {
            @Override
            public void onResponse(Call<GameModel> call, Response<GameModel> response) {
                if (response == null) {
                    Toast.makeText(getBaseContext(), "Server error,Please try again",
                            Toast.LENGTH_SHORT).show();
                } else if (response.code() == 200) {
                    final GameModel gameModel = response.body();
                    time = gameModel.getTime();
                    Log.d("game_id", time);
                    // A time of "off" sends the user to the home screen and finishes this
                    // activity.
                    if (time.equals("off")) {
                        Intent intent = new Intent(TriplePanaActivity.this, NavigationDrawerActivity.class);
                        startActivity(intent);
                        finish();

                    }
                }
            }

            @Override
            public void onFailure(Call<GameModel> call, Throwable t) {
                // On a network failure the call is cancelled and the user stays on this screen
                // without any message.
                call.cancel();
            }
        });
    }

    /**
     * Fetches the user's wallet balance and, on a 200 reply, stores it in balance and
     * updatedBalance and shows it. The add button, both CustomDialog buttons and onCreate call it.
     * Each call builds a new Retrofit client, and overlapping calls can finish in any order, with
     * the last reply winning.
     */
    private void getBalance(String user_ids) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(USER_ROOT_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices api = retrofit.create(ApiServices.class);

        Call<BalanceModel> call = api.getBalance(user_ids);

        call.enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
                if (response == null) {
                    Toast.makeText(getBaseContext(), "Server error,Please try again",
                            Toast.LENGTH_SHORT).show();
                } else if (response.code() == 200) {
                    final BalanceModel balanceModel = response.body();
                    // The balance is kept as the string from the server, so no number parsing
                    // happens here.
                    balance = balanceModel.getBalance();
                    textTriplePanaBalance.setText(balance);
                    updatedBalance=balance;
                    Log.d("value", "admin" + balance);
                }
            }

            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                // Unlike the game time check, a failed balance request tells the user with a
                // toast.
                call.cancel();
                Toast.makeText(getBaseContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void alertDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        final View dialogView = getLayoutInflater().inflate(R.layout.submit_alert_layout, null);
        dialogBuilder.setView(dialogView);

        getBalance(user_ids);

        dialogSaveBtn = dialogView.findViewById(R.id.dialogSaveBtn);
        dialogCancelBtn = dialogView.findViewById(R.id.dialogCancelBtn);

        textAlertHeading = dialogView.findViewById(R.id.textAlertHeading);

        textViewTotalGames = dialogView.findViewById(R.id.textViewTotalGames);
        textViewTotalAmount = dialogView.findViewById(R.id.textViewTotalAmount);
        textViewBalanceBeforeDeduction = dialogView.findViewById(R.id.textViewBalanceBeforeDeduction);
        textViewBalanceAfterDeduction = dialogView.findViewById(R.id.textViewBalanceAfterDeduction);

        String digit = textViewTotalGames.getText().toString();
        String point = textViewTotalAmount.getText().toString();
        RegistrationDataModel regDmodel = new RegistrationDataModel();

        regDmodel.setTotal_Game_number(digit);
        regDmodel.setTotal_Amount(point);

        registrationDataModelArrayList = dataBaseHelper.getSubmitData();
        SharedPreferences sharedPreferencesTotal = getSharedPreferences("myKeyAmount", MODE_PRIVATE);
        total_Amount = sharedPreferencesTotal.getString("total_Amount", "");
        total_Game_number = sharedPreferencesTotal.getString("total_Game_number", "");

        Gson gson = new Gson();
        String arrayData = gson.toJson(registrationDataModelArrayList);

        int ibal = Integer.parseInt(balance);
        int itotalamount = Integer.parseInt(total_Amount);
        afterBal = ibal - itotalamount;

        textAlertHeading.setText(GameName);
        textViewTotalGames.setText(total_Game_number);
        textViewTotalAmount.setText(total_Amount);
        textViewBalanceBeforeDeduction.setText(updatedBalance);
        textViewBalanceAfterDeduction.setText(String.valueOf(afterBal));

        dialogCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getBalance(user_ids);
                submitDialog.dismiss();
            }
        });

        dialogSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                sendSavedData(arrayData, user_ids,GameId);
                dataBaseHelper.clearData();
                Intent i = new Intent(TriplePanaActivity.this, TriplePanaActivity.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(i);
                overridePendingTransition(0, 0);
                submitDialog.dismiss();
            }
        });

        submitDialog = dialogBuilder.create();
        submitDialog.show();
    }

    /**
     * Posts a JSON array of bets for this user and game and reports the server's reply. A blocking
     * progress dialog stays up until either callback dismisses it. The response converter uses a
     * lenient Gson instance.
     */
    private void sendSavedData(String arrayData, String user_ids, String GameId) {

        // setLenient lets Gson accept replies that are not strictly valid JSON, for example
        // unquoted strings.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        // The dialog cannot be dismissed by the user, so the screen stays blocked until the
        // request succeeds or fails.
        progressDialog.setCancelable(false);
        progressDialog.show();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(USER_ROOT_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        ApiServices api = retrofit.create(ApiServices.class);

        Call<SendDataModel> call;

        // "saveStar" games use the overload that also sends the time slot. All other games use the
        // three-argument form.
        if (saveApi.equals("saveStar"))
        {
           call  = api.sendSavedTriplePanaData(arrayData, user_ids,GameId,timeSlot);
        }else {
           call = api.sendSavedTriplePanaData(arrayData, user_ids,GameId);
        }

        call.enqueue(new Callback<SendDataModel>() {
            @Override
            public void onResponse(Call<SendDataModel> call, Response<SendDataModel> response) {
                progressDialog.dismiss();

                // Only a 200 reply shows the server's message. For any other code the progress
                // dialog is closed and nothing else happens.
                if (response.code() == 200) {
                    final String status = response.body().getStatus();
                    final String successMessage = response.body().getMesg();

                    LayoutInflater inflater = getLayoutInflater();

                    View layout = inflater.inflate(R.layout.rightsuccess_alert_layout,
                            (ViewGroup) findViewById(R.id.toast_layout_root));

                    TextView toastTextView = (TextView) layout.findViewById(R.id.textSuccessAlertHeading);
                    toastTextView.setText(successMessage);

                    final Toast toast = new Toast(getApplicationContext());
                    toast.setGravity(Gravity.CENTER, 0, 0);

                    // A toast cannot be given a custom duration, so this handler cancels it after
                    // 2000 ms.
                    Handler handler = new Handler();
                    final Runnable r = new Runnable() {
                        public void run() {
                            toast.cancel();
                        }
                    };
                    handler.postDelayed(r, 2000);
                    toast.setView(layout);
                    toast.show();

                    // A status of "1" relaunches the screen to clear the entered bets. Any other
                    // status leaves the boxes filled so the user can change and resend them.
                    if (status.equals("1")) {

                        Intent i = new Intent(TriplePanaActivity.this, TriplePanaActivity.class);
                        startActivity(i);
                        overridePendingTransition(0, 0);
                        finish();


                    }

                }
            }

            @Override
            public void onFailure(Call<SendDataModel> call, Throwable t) {
                // On failure the throwable's message is shown as a plain toast. The entered bets
                // stay in place.
                progressDialog.dismiss();
                call.cancel();
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Shows a toast with the label of the checked session button. getCheckedRadioButtonId returns
     * -1 when no button in the group is checked, which shows "Nothing selected".
     */
    public void onclickbuttonMethod(View v) {
        // get selected radio button from radioGroup
        int selectedId = rg_open_close.getCheckedRadioButtonId();

        // find the radiobutton by returned id
        radioButtonOpenClose = (RadioButton) findViewById(selectedId);

        if (selectedId == -1) {
            Toast.makeText(TriplePanaActivity.this, "Nothing selected", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(TriplePanaActivity.this, radioButtonOpenClose.getText(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Binds the manual-entry views and the ten boxes, wires the panel field's suggestions,
     * validator and focus listener, and sets the add button handler. It must run before any method
     * that reads the edt fields or txtTotal.
     */
    public void initView() {

        buttonAdd = (Button) findViewById(R.id.buttonAdd);
        editTextPoints = (EditText) findViewById(R.id.editTextPoints);
        rg_open_close = (RadioGroup) findViewById(R.id.rg_open_close);
        txt_number = (TextView) findViewById(R.id.txt_number);
        acTextView = (AutoCompleteTextView) findViewById(R.id.autoComplete);

        //            Adapter
        ArrayAdapter adapter = new ArrayAdapter
                (this,android.R.layout.simple_list_item_1,triplePanas);

        acTextView.setAdapter(adapter);
        // A threshold of 1 shows suggestions after a single typed character. For example, "7"
        // suggests "777".
        acTextView.setThreshold(1);
        acTextView.setAdapter(adapter);
        // With a validator set, performValidation replaces text that isValid rejects with the
        // result of fixText.
        acTextView.setValidator(new Validator());
        acTextView.setOnFocusChangeListener(new FocusListener());

        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The balance is refreshed on every tap of add, even when the entered row is then
                // rejected.
                getBalance(user_ids);
                // validateField only checks that a panel was entered and that the points are at
                // least 5. Whether the panel is in the whitelist depends on the Validator having
                // run on focus.
                if (validateField()) {
                    String digit = acTextView.getText().toString();
                    String point = editTextPoints.getText().toString();
                    // get selected radio button from radioGroup
                    int selectedId = rg_open_close.getCheckedRadioButtonId();
                    // find the radio button by returned id
                    radioButtonOpenClose = (RadioButton) findViewById(selectedId);

                    // The row stores the panel text, the points text as typed and the checked
                    // session label, and then both input fields are cleared for the next entry.
                    RegistrationDataModel regDmodel = new RegistrationDataModel();

                    regDmodel.setDigit(digit);
                    regDmodel.setPoint(point);
                    regDmodel.setGame_status(radioButtonOpenClose.getText().toString());

                    dataBaseHelper.addRegistrationData(regDmodel);
                    editTextPoints.getText().clear();
                    acTextView.getText().clear();

                    // The whole table is read back after each insert, and a new adapter is set, so
                    // the list always shows every stored row.
                    registrationDataModelArrayList = dataBaseHelper.getRegistrationData();

                    if (registrationDataModelArrayList.size() > 0) {
                        show_list = (ListView) findViewById(R.id.show_list);
                        TriplePanaActivityAdapter listActivityAdapter = new TriplePanaActivityAdapter(TriplePanaActivity.this, registrationDataModelArrayList);

                        show_list.setAdapter(listActivityAdapter);

                    } else {

                        LayoutInflater inflater = getLayoutInflater();

                        View layout = inflater.inflate(R.layout.success_alert_layout,
                                (ViewGroup) findViewById(R.id.toast_layout_root));


                        TextView textView = (TextView) layout.findViewById(R.id.textSuccessAlertHeading);
                        textView.setText("No data found in table");

                        Toast toast = new Toast(getApplicationContext());
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.setView(layout);
                        toast.show();
                    }

                }
            }
        });

        edt0 = (EditText) findViewById(R.id.edt0);
        edt1 = (EditText) findViewById(R.id.edt1);
        edt2 = (EditText) findViewById(R.id.edt2);
        edt3 = (EditText) findViewById(R.id.edt3);
        edt4 = (EditText) findViewById(R.id.edt4);
        edt5 = (EditText) findViewById(R.id.edt5);
        edt6 = (EditText) findViewById(R.id.edt6);
        edt7 = (EditText) findViewById(R.id.edt7);
        edt8 = (EditText) findViewById(R.id.edt8);
        edt9 = (EditText) findViewById(R.id.edt9);
        txtTotal = (TextView) findViewById(R.id.txtTotal);

        // Registering the activity itself as the watcher routes every box's edits into setTotal
        // through afterTextChanged.
        edt0.addTextChangedListener(this);
        edt1.addTextChangedListener(this);
        edt2.addTextChangedListener(this);
        edt3.addTextChangedListener(this);
        edt4.addTextChangedListener(this);
        edt5.addTextChangedListener(this);
        edt6.addTextChangedListener(this);
        edt7.addTextChangedListener(this);
        edt8.addTextChangedListener(this);
        edt9.addTextChangedListener(this);
    }

    /**
     * The back key and the back icon both go through opnBackPage, so they lead to the same screen.
     */
    @Override
    public void onBackPressed() {
        opnBackPage();
    }

    /**
     * Opens MilanNightActivity and finishes this activity, so it is not kept on the back stack.
     */
    private void opnBackPage() {
        Intent intent = new Intent(this, MilanNightActivity.class);
        startActivity(intent);
        finish();
    }


    /**
     * Limits the panel field to entries of triplePanas. isValid accepts only an exact match. When
     * it fails, fixText returns the replacement text, which clears the field.
     */
    class Validator implements AutoCompleteTextView.Validator {

        @Override
        public boolean isValid(CharSequence text) {
            Log.v("Test", "Checking if valid: " + text );

            // only panels from triplePanas are accepted
            Arrays.sort(triplePanas);

            // binarySearch needs a sorted array, which is why the sort above runs first. A result
            // of 0 or more means an exact match: "444" passes, while "44", "4444" and " 444" fail.
            if ( Arrays.binarySearch(triplePanas, text.toString() ) >= 0 ) {
                return true;
            }
            else {
                return false;
            }
        }

        /**
         * Called only for text that isValid rejected. It shows an "Invalid panel" toast.
         */
        @Override
        public CharSequence fixText(CharSequence invalidText) {
            Log.v("Test", "Returning fixed text");




            LayoutInflater inflater = getLayoutInflater();

            View layout = inflater.inflate(R.layout.success_alert_layout,
                    (ViewGroup) findViewById(R.id.toast_layout_root));


            TextView textView = (TextView) layout.findViewById(R.id.textSuccessAlertHeading);
            textView.setText("Invalid panel");

            Toast toast = new Toast(getApplicationContext());
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);
            toast.show();



            // Returning an empty string makes performValidation empty the field, so a rejected
            // panel is never kept.
            return "";
        }
    }

    /**
     * Runs validation when the panel field gains focus, so whatever text it already holds is
     * checked at that moment.
     */
    class FocusListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            Log.v("Test", "Focus changed");
            // The id check limits this to the autocomplete panel field, even if the listener is
            // attached to other views.
            if (v.getId() == R.id.autoComplete && hasFocus ==true) {
                // Clear the points and validate the entered panel
                editTextPoints.getText().clear();

                ((AutoCompleteTextView) v).performValidation();
            }
        }
    }

    /**
     * Returns true only when a panel is entered and the points text parses to a number of 5 or
     * more. Each failure shows its own centered toast.
     */
    private boolean validateField() {
        boolean cancel = false;
        try {
            // Trimming first means a field holding only spaces counts as empty.
            if (acTextView.getText().toString().trim().equalsIgnoreCase("")) {


                LayoutInflater inflater = getLayoutInflater();

                View layout = inflater.inflate(R.layout.success_alert_layout,
                        (ViewGroup) findViewById(R.id.toast_layout_root));


                TextView textView = (TextView) layout.findViewById(R.id.textSuccessAlertHeading);
                textView.setText("Digit can't be empty");

                Toast toast = new Toast(getApplicationContext());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(layout);
                toast.show();
                cancel = true;
            } else if (editTextPoints.getText().toString().trim().isEmpty() || Integer.parseInt(editTextPoints.getText().toString()) < 5) {


                // Reached when the points field is blank or parses below 5. For example, "3" fails
                // and "5" passes. The empty check comes first, so parseInt never sees empty text.
                LayoutInflater inflater = getLayoutInflater();

                View layout = inflater.inflate(R.layout.success_alert_layout,
                        (ViewGroup) findViewById(R.id.toast_layout_root));


                TextView textView = (TextView) layout.findViewById(R.id.textSuccessAlertHeading);
                textView.setText("Bidding point must be greater than 5");

                Toast toast = new Toast(getApplicationContext());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(layout);
                toast.show();
                cancel = true;
            }
        } catch (NumberFormatException e) {
            // A number too large for an int is refused the same way.
            showToast();
            // A points value too large for an int lands here and is refused like a small one, with
            // the shared minimum-points toast.
            cancel = true;
        }
        // cancel is set by every refusal path, so the method reports true only when none of them
        // ran.
        return !cancel;
    }


}
