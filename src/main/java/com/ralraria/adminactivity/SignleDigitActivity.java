/*
 * Collects point amounts for the digits 0 to 9, keeps a running total of them, checks that every
 * filled amount is at least 5, and after a confirmation dialog posts the entries as a JSON list to
 * one of four server save calls. onCreate reads the game id, bazar flag, session, save kind and
 * time slot from the "myKey" preferences, and the later network and navigation calls depend on
 * those values. The balance is fetched asynchronously into the balance field and copied to a
 * separate preference file. A second path, wired in initView, stores single digit and point rows
 * in a local SQLite helper and lists them, and alertDialog reads those rows and stored totals back
 * for a summary dialog. Successful saves and cancels reload the screen by starting a fresh
 * instance and finishing this one.
 */
package com.ralraria.adminactivity;

import android.app.ProgressDialog;
import android.content.Context;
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
import com.ralraria.adapter.ListActivityAdapter;
import com.ralraria.constants.DataBaseHelper;
import com.ralraria.dialog.CustomDialog;
import com.ralraria.modeladmin.GameModel;
import com.ralraria.utils.UserSessionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The activity is its own TextWatcher, so one listener instance serves all ten digit fields and
 * any edit in any of them triggers setTotal.
 */
public class SignleDigitActivity extends AppCompatActivity implements TextWatcher{
    TextView txt_number, textAlertHeading, textSuccessAlertHeading, textViewTotalGames, textViewTotalAmount, textViewBalanceBeforeDeduction, textViewBalanceAfterDeduction;
    Button buttonAdd, buttonSubmit, dialogSaveBtn, dialogCancelBtn;
    /**
     * edt0 to edt9 each hold the points for the digit that matches their suffix; addData and
     * setTotal rely on that mapping to label and sum entries.
     */
    EditText editTextDigits, editTextPoints, edt0, edt1, edt2, edt3, edt4, edt5, edt6, edt7, edt8, edt9;
    RadioGroup rg_open_close;
    RadioButton radioButtonOpenClose, radioButtonOpen, radioButtonClose;
    ListActivityAdapter listActivityAdapter;
    /**
     * Raw list refilled from dataBaseHelper by initView and alertDialog, then handed to the list
     * adapter or serialised with Gson.
     */
    ArrayList registrationDataModelArrayList = new ArrayList<>();
    ListView show_list;
    private DataBaseHelper dataBaseHelper;
    SQLiteDatabase msqliteDatabase;
    private UserSessionManager sessionManager;
    AutoCompleteTextView autocomplete;
    String[] arr = {"Wed, 11 Nov, 2020", "Thus, 12 Nov, 2020", "Fri, 13 Nov, 2020"};
    /**
     * balance stays null until the first getBalance response arrives, and every later response
     * overwrites it together with updatedBalance.
     */
    String isBazarGame, saveApi, timeSlot, balance, updatedBalance, updateddbBalance, GameName, GameId, time, open_close, successMessage, openTimeGameStatus;
    /**
     * Filled from the session in onCreate and passed to every balance and save request.
     */
    String user_ids = "";
    /**
     * Read from the "myKeyAmount" preferences in alertDialog; the stored strings must parse as
     * integers there.
     */
    String total_Amount, total_Game_number; //database
    ImageView back_imageview, menuHome, menuRightRefresh;
    /**
     * Assigned in alertDialog before its buttons can be pressed, so their listeners can dismiss
     * it.
     */
    AlertDialog submitAlertDialog = null;
    TextView textSingleDigitBalance, textGameName, txtTotal;
    ProgressDialog progressDialog;
    /**
     * Created while the activity is constructed, so its delayed runnables run on the main thread;
     * sendSavedData uses it to cancel the success toast.
     */
    Handler handler=new Handler();
    private ProgressBar progressBar;
    private static final int SHORT_DELAY = 2000; // 2 seconds
    /**
     * selectedId is the checked radio id read on the Add path; afterBal is the balance minus the
     * stored total, computed in alertDialog.
     */
    int selectedId, afterBal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_digit);
        /*This class allow the automatic completion of a text entered into an EditText */
        autocomplete = (AutoCompleteTextView) findViewById(R.id.autoCompleteDate);
        // The date is formatted as the full weekday name, a space, a comma, the abbreviated month,
        // the two-digit day and the four-digit year, all in the device locale, and it only
        // prefills the date field.
        Date c = Calendar.getInstance().getTime();
        System.out.println("Current time => " + c);
        SimpleDateFormat df = new SimpleDateFormat("EEEE , MMM dd, yyyy", Locale.getDefault());
        String formattedDate = df.format(c);
        autocomplete.setText(formattedDate);
        // The ten point fields must be found before a listener is attached to them.
        edt0 = findViewById(R.id.edt0);
        edt1 = findViewById(R.id.edt1);
        edt2 = findViewById(R.id.edt2);
        edt3 = findViewById(R.id.edt3);
        edt4 = findViewById(R.id.edt4);
        edt5 = findViewById(R.id.edt5);
        edt6 = findViewById(R.id.edt6);
        edt7 = findViewById(R.id.edt7);
        edt8 = findViewById(R.id.edt8);
        edt9 = findViewById(R.id.edt9);
        txtTotal = findViewById(R.id.txtTotal);

        // The watcher callbacks are not told which field changed, so setTotal rereads all ten
        // fields on every edit.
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
        /* Getting the objects of OPEN CLOSE RADIO BUTTON */
        radioButtonOpen = (RadioButton) findViewById(R.id.radioButtonOpen);
        radioButtonClose = (RadioButton) findViewById(R.id.radioButtonClose);
        /* To get the value in this ACTIVITY we need the SharedPreferences for getting the data*/
        SharedPreferences sharedPreferencesGame = getSharedPreferences("myKey", Context.MODE_PRIVATE);
        // A missing key reads as "", so the equality checks below fall through to their default
        // branches.
        GameName = sharedPreferencesGame.getString("gameName", "");
        GameId = sharedPreferencesGame.getString("gameId", "");
        open_close = sharedPreferencesGame.getString("open_close", "");  // CHECKING IF IT IS AN OPEN OR CLOSED CASE
        isBazarGame = sharedPreferencesGame.getString("isBazarGame", "");//CHECKING IF IT IS A BAZAR GAME
        saveApi = sharedPreferencesGame.getString("saveApi", "");  //WHICH SAVE API TO USE
        timeSlot = sharedPreferencesGame.getString("timeSlot", "");  //TIME SLOT OF THE GAME FOR SINGLE STAR GAME
        // Log.d gets GameId as its message; the "" default from getString keeps that message from
        // being null.
        Log.d("GameId", GameId);

        // Games saved through the star call skip the time-status check; every other save kind runs
        // it right away, which can finish this screen.
        if (!saveApi.equals("saveStar")) {
            checkgametimestatus(GameId);
        }
        textSingleDigitBalance = (TextView) findViewById(R.id.textSingleDigitBalance);  //displaying the balance in the top right corner
        // No balance has been fetched yet at this point; the view is filled in when the getBalance
        // response arrives.
        textSingleDigitBalance.setText(balance);
        textGameName = (TextView) findViewById(R.id.textGameName);
        textGameName.setText(GameName);
        sessionManager = new UserSessionManager(getBaseContext());
        // The user id from the session is reused by every later balance and save call.
        HashMap<String, String> user = sessionManager.getUserDetails();  // getting the user id from the getUserDetails() method
        user_ids = user.get("userid"); //Getting the user_id from the session details
        // getBalance is asynchronous; balance stays unset until its callback runs.
        getBalance(user_ids);
        back_imageview = (ImageView) findViewById(R.id.back_imageview);

        back_imageview.setOnClickListener(new View.OnClickListener() {  //when clicked the activity will return towards the previous activity
            @Override
            public void onClick(View view) {
                opnBackPage();
            }
        });

        menuRightRefresh = (ImageView) findViewById(R.id.menuRightRefresh);
        menuHome = (ImageView) findViewById(R.id.menuHome);
        menuHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() comes before startActivity, and the zero transitions on both sides
                // remove the screen change animation.
                Intent i = new Intent(SignleDigitActivity.this, NavigationDrawerActivity.class);  // opens the page named navigation drawer activity
                finish();
                overridePendingTransition(0, 0);
                startActivity(i);  //to open activity
                overridePendingTransition(0, 0);
            }
        });

        menuRightRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting a fresh instance and finishing this one resets all fields, the total
                // and the balance display.
                Intent i = new Intent(SignleDigitActivity.this, SignleDigitActivity.class);  // reloads this activity
                finish();
                overridePendingTransition(0, 0);
                startActivity(i);  //to open activity
                overridePendingTransition(0, 0);
            }
        });
        SharedPreferences sharedPreferences = getSharedPreferences("myKey", MODE_PRIVATE);
        // Reads the same "myKey" preference file again, this time for the open-session status.
        openTimeGameStatus = sharedPreferences.getString("openTimeGameStatus", "");  // FETCHING THE STATUS OF THE OPEN TIME
        // When the open session is "off", the Open choice is hidden and Close is pre-checked, so
        // the radio group always has a selection. Otherwise the session picked before this screen
        // is pre-checked.
        if (openTimeGameStatus.equals("off")) {
            radioButtonOpen.setVisibility(View.INVISIBLE);  //if time is off then hide the open option
            radioButtonClose.setChecked(true);  //close option checked by default
        } else {
            radioButtonOpen.setVisibility(View.VISIBLE);  //if time status is on then show the 'open' radio and user can select any
            // setChecked(false) on Close does not check Open; the Open button keeps whatever state
            // the layout gives it.
            radioButtonClose.setChecked(open_close.equals("close"));
        }
        rg_open_close = findViewById(R.id.rg_open_close);
        /* Creating object for databaseHelper and SQLiteDatabase*/
        dataBaseHelper = new DataBaseHelper(this);
        // The local table is emptied each time this screen opens, so the Add list always starts
        // empty.
        msqliteDatabase = dataBaseHelper.clearData(); // data in database will be cleared
        // rg_open_close has already been found above, and initView looks it up again together with
        // the Add path views.
        initView();
        buttonSubmit = (Button) findViewById(R.id.buttonSubmit);
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkEditClick records the tap time, and a second tap within 1500 ms does
                // nothing.
                if (!checkEditClick()) {// ignore repeated clicks
                    try {
                        // Integer.parseInt inside validation or addData can throw; the catch below
                        // turns that into the same toast as an amount that is too small.
                        validation();
                    } catch (NumberFormatException e) {
                        // A number too large for an int is refused like one under 5.
                        showToast();
                    }
                }

            }
        });  // SUBMIT BUTTON

    }

    /**
     * Has three outcomes: every field empty gives a toast, any filled field below 5 gives a toast,
     * and otherwise the confirm dialog opens with the list from addData. For example, with edt3 =
     * "4" and edt7 = "2", one toast appears and no dialog opens; with only edt0 = "10", the dialog
     * shows a single entry for digit 0.
     */
    private void validation() {

        if (edt0.getText().toString().trim().isEmpty() && edt1.getText().toString().trim().isEmpty() &&
                edt2.getText().toString().trim().isEmpty() && edt3.getText().toString().trim().isEmpty()
                && edt4.getText().toString().trim().isEmpty() && edt5.getText().toString().trim().isEmpty()
                && edt6.getText().toString().trim().isEmpty() && edt7.getText().toString().trim().isEmpty()
                && edt8.getText().toString().trim().isEmpty() && edt9.getText().toString().trim().isEmpty()) {

            showToast();
        } else {


            // The else-if chain stops at the first field under 5, so at most one toast appears
            // however many fields fail.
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

            // The dialog opens only when every filled field parsed to 5 or more.
            if (cancel == false) {

                // addData runs now, so the dialog gets a snapshot of the fields and the checked
                // session taken when Submit was pressed.
                CustomDialog cdd = new CustomDialog(this, addData(),
                        new CustomDialog.OnClickListner() {
                            @Override
                            public void onClickSave(ArrayList<PointDataModel> object) {
                                /*
                                 * When save button of save dilogue box is pressed then
                                 * Series of following operation will be performed
                                 * Trigger getbalance api
                                 * converting the list into a json string
                                 *passing data to api for sending data to the server
                                 */
                                getBalance(user_ids);
                                // The list the dialog passes back is serialised with default Gson
                                // settings into the JSON array string that every save call takes.
                                Gson gson = new Gson();
                                String arrayData = gson.toJson(object);
                                sendSavedData(arrayData, user_ids, GameId);
                            }

                            @Override
                            public void onClickCancle() {
                                /*
                                 * When Cancel is pressed --->
                                 * trigger getbalance api --->
                                 * reload the activity again
                                 */
                                getBalance(user_ids);
                                // Cancelling reloads the screen, which clears every point field
                                // and the total.
                                Intent i = new Intent(SignleDigitActivity.this, SignleDigitActivity.class);  // reloads this activity
                                startActivity(i);  //to open the activity
                                overridePendingTransition(0, 0);
                                finish(); //to destroy the previous activity
                            }
                        });
                cdd.show();
            }

        }
    }

    /**
     * Builds one entry per non-empty field, in digit order 0 to 9, and uses the field's index as
     * the digit string. For example, edt2 = "20" and edt5 = "15" with Close checked give two
     * entries, ("2", 20, Close label) and ("5", 15, Close label). The session value is the checked
     * button's display text, not an id.
     */
    public ArrayList<PointDataModel> addData() {
        ArrayList<PointDataModel> bids = new ArrayList<>();
        // Every entry is tagged with the open or close radio button the user checked.
        String session = ((RadioButton) findViewById(rg_open_close.getCheckedRadioButtonId())).getText().toString();

        if (!edt0.getText().toString().trim().isEmpty()) {
            bids.add(new PointDataModel("0", Integer.parseInt(edt0.getText().toString()), session));
        }

        if (!edt1.getText().toString().trim().isEmpty()) {
            bids.add(new PointDataModel("1", Integer.parseInt(edt1.getText().toString()), session));
        }

        if (!edt2.getText().toString().trim().isEmpty()) {
            bids.add(new PointDataModel("2", Integer.parseInt(edt2.getText().toString()), session));
        }

        if (!edt3.getText().toString().trim().isEmpty()) {
            bids.add(new PointDataModel("3", Integer.parseInt(edt3.getText().toString()), session));
        }

        if (!edt4.getText().toString().trim().isEmpty()) {
            bids.add(new PointDataModel("4", Integer.parseInt(edt4.getText().toString()), session));
        }

        if (!edt5.getText().toString().trim().isEmpty()) {
            bids.add(new PointDataModel("5", Integer.parseInt(edt5.getText().toString()), session));
        }

        if (!edt6.getText().toString().trim().isEmpty()) {
            bids.add(new PointDataModel("6", Integer.parseInt(edt6.getText().toString()), session));
        }

        if (!edt7.getText().toString().trim().isEmpty()) {
            bids.add(new PointDataModel("7", Integer.parseInt(edt7.getText().toString()), session));
        }

        if (!edt8.getText().toString().trim().isEmpty()) {
            bids.add(new PointDataModel("8", Integer.parseInt(edt8.getText().toString()), session));
        }

        if (!edt9.getText().toString().trim().isEmpty()) {
            bids.add(new PointDataModel("9", Integer.parseInt(edt9.getText().toString()), session));
        }

        return bids;
    }

    /**
     * Shows the same fixed message for every rejected amount, whether the field is empty, below 5
     * or cannot be parsed, using a custom layout centred on the screen.
     */
    private void showToast() {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.success_alert_layout,
                (ViewGroup) findViewById(R.id.toast_layout_root));
        TextView toastTextView = (TextView) layout.findViewById(R.id.textSuccessAlertHeading);
        toastTextView.setText("Bidding point must be greater than 5 ");
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Asks the server whether the game is still open. The bazar endpoint is used whenever
     * isBazarGame is non-empty. A new Retrofit instance is built on every call, and the callback
     * runs later on the main thread.
     */
    private void checkgametimestatus(String game_id) {
        Log.d("game_id", game_id);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiServices.BASE_USERURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices api = retrofit.create(ApiServices.class);
        Call<GameModel> call;
        // "" means no bazar flag was stored for this game.
        if (isBazarGame.equals("")) {
            call = api.checkgametimestatus(game_id);
        } else {
            call = api.checkgametimestatusbazar(game_id);
        }

        call.enqueue(new Callback<GameModel>() {
            @Override
            public void onResponse(Call<GameModel> call, Response<GameModel> response) {
                if (response != null) {
                    // Any status other than 200 is ignored without a message, and the screen stays
                    // open.
                    if (response.code() == 200) {
                        GameModel gameModel = response.body();
                        // The time value from the server is kept in the time field and compared
                        // with "off" below.
                        time = gameModel.getTime();
                        Log.d("game_id", time);
                        // When the server reports "off", the user is sent to the navigation
                        // screen and this activity is finished, so it leaves the back stack.
                        if (time.equals("off")) {
                            Intent intent = new Intent(SignleDigitActivity.this, NavigationDrawerActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                } else {
                    Toast.makeText(getBaseContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<GameModel> call, Throwable t) {
                // A network failure only cancels the call, so the screen stays open with no status
                // check.
                call.cancel();
            }
        });
    }


    /**
     * Only afterTextChanged does work; the interface still requires this empty method.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Left empty for the same reason: the total is recomputed only after the text has changed.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs for each edit in any of the ten fields, including clears made by reloading the
        // screen.
        setTotal();
    }

    /**
     * Sums the ten fields and treats an empty field as 0. For example, edt0 = "10" and edt4 = "25"
     * with the rest empty show 35. txtTotal is written only after all ten parses succeed.
     */
    private void setTotal() {
        int intpoint = 0;
        int intpoint1 = 0;
        int intpoint2 = 0;
        int intpoint3 = 0;
        int intpoint4 = 0;
        int intpoint5 = 0;
        int intpoint6 = 0;
        int intpoint7 = 0;
        int intpoint8 = 0;
        int intpoint9 = 0;
        // One bad field, such as a value beyond int range, aborts the whole sum.
        try {
            if (!edt0.getText().toString().trim().isEmpty()) {
                intpoint = Integer.parseInt(edt0.getText().toString());
            }

            if (!edt1.getText().toString().trim().isEmpty()) {
                intpoint1 = Integer.parseInt(edt1.getText().toString());
            }

            if (!edt2.getText().toString().trim().isEmpty()) {
                intpoint2 = Integer.parseInt(edt2.getText().toString());
            }

            if (!edt3.getText().toString().trim().isEmpty()) {
                intpoint3 = Integer.parseInt(edt3.getText().toString());
            }

            if (!edt4.getText().toString().trim().isEmpty()) {
                intpoint4 = Integer.parseInt(edt4.getText().toString());
            }

            if (!edt5.getText().toString().trim().isEmpty()) {
                intpoint5 = Integer.parseInt(edt5.getText().toString());
            }

            if (!edt6.getText().toString().trim().isEmpty()) {
                intpoint6 = Integer.parseInt(edt6.getText().toString());
            }

            if (!edt7.getText().toString().trim().isEmpty()) {
                intpoint7 = Integer.parseInt(edt7.getText().toString());
            }

            if (!edt8.getText().toString().trim().isEmpty()) {
                intpoint8 = Integer.parseInt(edt8.getText().toString());
            }

            if (!edt9.getText().toString().trim().isEmpty()) {
                intpoint9 = Integer.parseInt(edt9.getText().toString());
            }


            int sum = intpoint + intpoint1 + intpoint2 + intpoint3 + intpoint4 + intpoint5 + intpoint6 + intpoint7 + intpoint8 + intpoint9;
            txtTotal.setText(String.valueOf(sum));


        } catch (Exception e) {
            // Only the stack trace is printed, and txtTotal keeps the last total that parsed.
            e.printStackTrace();
        }
    }

    // Preventing  multiple click on button
    private long mLastClickEditTime = 0;

    /**
     * Returns true when the last accepted tap was less than 1500 ms ago. elapsedRealtime is not
     * affected by changes to the wall clock. Ignored taps do not update the stamp: accepted at
     * 10000 ms, a tap at 11000 returns true, and a tap at 11600 returns false and becomes the new
     * stamp.
     */
    private boolean checkEditClick() {
        if (SystemClock.elapsedRealtime() - mLastClickEditTime < 1500) { // clicked again within 1.5 sec: return true, otherwise false
            return (true);
        }
        mLastClickEditTime = SystemClock.elapsedRealtime();
        return (false);
    }


    /**
     * Fetches the balance asynchronously and, on a 200 reply, writes it to balance,
     * updatedBalance, the top view and the "myKeyAmountupdatedBalance" preferences. It is called
     * from many places, and overlapping requests may finish in any order, so the last reply to
     * arrive wins.
     */
    private void getBalance(String user_ids) {
        Retrofit retrofit = new Retrofit.Builder()  //retrofit initialization
                .baseUrl(ApiServices.BASE_USERURL)
                .addConverterFactory(GsonConverterFactory.create())  //converting json object to java.object
                .build(); //this will create a complete retrofit object
        ApiServices api = retrofit.create(ApiServices.class);
        Call<BalanceModel> call = api.getBalance(user_ids);

        //method for enqueue or create callback mechanism
        call.enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
                if (response != null) {

                    // A non-200 reply leaves the previous balance in place without a message.
                    if (response.code() == 200) {
                        BalanceModel balanceModel = response.body();
                        balance = balanceModel.getBalance();  //Storing balance from the api
                        textSingleDigitBalance.setText(balance); //setting the value to the textBalance
                        updatedBalance = balance;
                        Log.d("value", "admin" + balance);
                        SharedPreferences sharedPref = getSharedPreferences(
                                "myKeyAmountupdatedBalance", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putString("updatedBalance", updatedBalance);  //pass the updatedBalance
                        // apply() writes the value to disk in the background.
                        editor.apply();  //save the updatedBalance value
                    }

                } else {
                    Toast.makeText(SignleDigitActivity.this, "Server error,Please try again",
                            Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                // A failed request only cancels the call, so the balance field keeps its previous
                // value.
                call.cancel();
            }
        });
    }

    /**
     * Builds a summary dialog from the stored totals and the SQLite rows, then on Yes sends those
     * rows, clears the table and reloads the screen. The getBalance call inside is asynchronous,
     * so the calculation below uses balance from an earlier reply.
     */
    public void alertDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(SignleDigitActivity.this);

        LayoutInflater inflater = this.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.submit_alert_layout, null);
        dialogBuilder.setView(dialogView);
        getBalance(user_ids);
        dialogSaveBtn = (Button) dialogView.findViewById(R.id.dialogSaveBtn);
        dialogCancelBtn = (Button) dialogView.findViewById(R.id.dialogCancelBtn);

        textAlertHeading = (TextView) dialogView.findViewById(R.id.textAlertHeading);
        textViewTotalGames = (TextView) dialogView.findViewById(R.id.textViewTotalGames);
        textViewTotalAmount = (TextView) dialogView.findViewById(R.id.textViewTotalAmount);
        textViewBalanceBeforeDeduction = (TextView) dialogView.findViewById(R.id.textViewBalanceBeforeDeduction);
        textViewBalanceAfterDeduction = (TextView) dialogView.findViewById(R.id.textViewBalanceAfterDeduction);

        String digit = textViewTotalGames.getText().toString();
        String point = textViewTotalAmount.getText().toString();

        RegistrationDataModel regDmodel = new RegistrationDataModel();
        regDmodel.setTotal_Game_number(digit);
        regDmodel.setTotal_Amount(point);

        // All stored rows are read now; the Yes button sends this snapshot as JSON.
        registrationDataModelArrayList = dataBaseHelper.getSubmitData(); // getting all the data from the database
        SharedPreferences sharedPreferencesTotal = getSharedPreferences("myKeyAmount", Context.MODE_PRIVATE);
        total_Amount = sharedPreferencesTotal.getString("total_Amount", "");  //total amount
        total_Game_number = sharedPreferencesTotal.getString("total_Game_number", "");
        Gson gson = new Gson();
        String arrayData = gson.toJson(registrationDataModelArrayList);  //convert into string
        // Precondition: balance and total_Amount must already hold integer text, because
        // Integer.parseInt throws on null, empty or non-numeric values and nothing here catches
        // it.
        int ibal = Integer.parseInt(balance);
        Log.d("ibal", ibal + "");
        int itotalamount = Integer.parseInt(total_Amount);
        // Example: a balance of 500 and a total of 120 give 380 in the after-deduction field.
        afterBal = ibal - itotalamount;  //calculating AferBal
        textAlertHeading.setText(GameName);
        textViewTotalGames.setText(total_Game_number);
        textViewTotalAmount.setText(total_Amount);
        // updatedBalance holds the same value as balance from the latest reply, so before minus
        // total matches the after figure.
        textViewBalanceBeforeDeduction.setText(updatedBalance);
        textViewBalanceAfterDeduction.setText(String.valueOf(afterBal));

        dialogCancelBtn.setOnClickListener(new View.OnClickListener() { //when cancel button of the alert box is pressed then--->
            public void onClick(View view) {
                getBalance(user_ids);  //calling the function with user_id
                // Cancelling keeps the stored rows, so the list and totals stay as they were.
                submitAlertDialog.dismiss();//Then the alertbox will be hidden
            }
        });
        dialogSaveBtn.setOnClickListener(new View.OnClickListener() { //when YES button of the alert box is pressed then--->
            public void onClick(View view) {  //passing data to the send saved data method
                // sendSavedData only queues the request; the table is cleared and the screen
                // reloaded right away, without waiting for the reply.
                sendSavedData(arrayData, user_ids, GameId);
                dataBaseHelper.clearData(); // data in database will be cleared
                Intent i = new Intent(SignleDigitActivity.this, SignleDigitActivity.class);  // reloads this activity
                finish();
                overridePendingTransition(0, 0);
                startActivity(i); //to open the activity
                overridePendingTransition(0, 0);
                submitAlertDialog.dismiss();
            }
        });
        // submitAlertDialog must be assigned before any button can be pressed, because both
        // listeners dismiss it.
        submitAlertDialog = dialogBuilder.create(); //create the alert dailogue box
        submitAlertDialog.show();  //make the layout of the alert dialogue box visible

    }

    //passing data to the api

    private void sendSavedData(final String arrayData, final String user_ids, final String game_id) {
        // Sends the JSON list to one of four save calls and shows the server's message. The
        // lenient Gson lets the response converter accept JSON that is not strictly formed.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // Because it cannot be cancelled, this dialog blocks the screen until one of the two
        // callbacks dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Retrofit retrofit = new Retrofit.Builder()  //retrofit initialization
                .baseUrl(ApiServices.BASE_USERURL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        ApiServices api = retrofit.create(ApiServices.class);
        Call<SendDataModel> call;
        // saveApi picks the call: "first", "second" and "saveStar" have their own endpoints, and
        // only the star call also sends timeSlot. Any other value, including "", uses the default
        // sendSavedData endpoint.
        if (saveApi.equals("first")) {
            call = api.sendFirstDigitSavedData(arrayData, user_ids, game_id);
        } else if (saveApi.equals("second")) {
            call = api.sendSecondDigitSavedData(arrayData, user_ids, game_id);
        }  else if (saveApi.equals("saveStar")) {
            call = api.sendSinngleStarDigitSavedData(arrayData, user_ids, game_id,timeSlot);
        }  else {
            call = api.sendSavedData(arrayData, user_ids, game_id);
        }
        call.enqueue(new Callback<SendDataModel>() {
            @Override
            public void onResponse(Call<SendDataModel> call, Response<SendDataModel> response) {
                progressDialog.dismiss();
                // On a non-200 reply only the progress dialog closes, with no message and no
                // reload.
                if (response.code() == 200) {
                    // A 200 reply is expected to carry a body with a status and a message.
                    String status = response.body().getStatus();
                    successMessage = response.body().getMesg();  //msg from the api
                    LayoutInflater inflater = getLayoutInflater();
                    View layout = inflater.inflate(R.layout.rightsuccess_alert_layout,
                            (ViewGroup) findViewById(R.id.toast_layout_root));

                    TextView toastTextView = (TextView) layout.findViewById(R.id.textSuccessAlertHeading);
                    toastTextView.setText(successMessage);
                    Toast toast = new Toast(getApplicationContext());
                    toast.setGravity(Gravity.CENTER, 0, 0);

                    // The runnable cancels the toast after SHORT_DELAY (2000 ms), whatever length
                    // the toast would otherwise show for.
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            toast.cancel();
                        }
                    }, SHORT_DELAY);
                    toast.setView(layout);
                    toast.show();

                    // Only status "1" reloads the screen and clears the fields; any other status
                    // leaves the entries in place so they can be edited and sent again.
                    if (status.equals("1")) {
                        Intent i = new Intent(SignleDigitActivity.this, SignleDigitActivity.class);
                        startActivity(i);  //to open the activity
                        overridePendingTransition(0, 0);
                        finish(); //to destroy the previous activity
                    }

                }

            }

            @Override
            public void onFailure(Call<SendDataModel> call, Throwable t) {
                progressDialog.dismiss();
                call.cancel();
                // Shows the throwable's message so the cause of the network failure is visible.
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }

        });

    }


    /**
     * Wires the Add path. Each valid tap stores one digit and point pair, tagged with the checked
     * session's text, in SQLite, clears both inputs and rebuilds the list from every stored row.
     * getBalance runs on each tap, before validation.
     */
    public void initView() {
        buttonAdd = (Button) findViewById(R.id.buttonAdd);
        editTextDigits = (EditText) findViewById(R.id.editTextDigits);
        editTextPoints = (EditText) findViewById(R.id.editTextPoints);
        rg_open_close = (RadioGroup) findViewById(R.id.rg_open_close);
        txt_number = findViewById(R.id.txt_number);
        buttonAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBalance(user_ids);
                if (validateField()) {
                    String digit = editTextDigits.getText().toString();
                    String point = editTextPoints.getText().toString();
                    // The checked id must belong to a button for the text lookup below to work;
                    // the code above tries to keep one checked.
                    selectedId = rg_open_close.getCheckedRadioButtonId();  // get selected radio button from radioGroup
                    radioButtonOpenClose = (RadioButton) findViewById(selectedId); //get checked item radiobutton(open, close)
                    RegistrationDataModel regDmodel = new RegistrationDataModel();
                    regDmodel.setDigit(digit);
                    regDmodel.setPoint(point);
                    regDmodel.setGame_status(radioButtonOpenClose.getText().toString());  //pass the selected radio button value that is(open, close)
                    dataBaseHelper.addRegistrationData(regDmodel);
                    editTextPoints.getText().clear();// after clicking on ADD button making the point field empty
                    editTextDigits.getText().clear(); //same for edittextdigits
                    // The whole table is reread, and a new adapter is attached on each tap rather
                    // than updating the old one.
                    registrationDataModelArrayList = dataBaseHelper.getRegistrationData();

                    if (registrationDataModelArrayList.size() > 0) {
                        show_list = (ListView) findViewById(R.id.show_list);
                        listActivityAdapter = new ListActivityAdapter(SignleDigitActivity.this, registrationDataModelArrayList);
                        show_list.setAdapter(listActivityAdapter);
                    } else {
                        LayoutInflater inflater = getLayoutInflater();
                        View layout = inflater.inflate(R.layout.success_alert_layout,
                                (ViewGroup) findViewById(R.id.toast_layout_root));

                        // No text is set on this toast, so it shows the heading text from the
                        // layout itself.
                        TextView toastTextView = (TextView) layout.findViewById(R.id.textSuccessAlertHeading);
                        Toast toast = new Toast(getApplicationContext());
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.setDuration(Toast.LENGTH_LONG);
                        toast.setView(layout);
                        toast.show();
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {

        // The system back action is routed through opnBackPage, so it goes to a chosen game screen
        // instead of the previous one on the stack.
        opnBackPage();
    }

    /**
     * Goes to KingBazarGameActivity when isBazarGame is "king" and to MilanNightActivity for any
     * other value, including "". This screen is finished so it leaves the back stack.
     */
    private void opnBackPage() {
        Intent intent;
        if (isBazarGame.equals("king")) {
            intent = new Intent(this, KingBazarGameActivity.class);
        }  else {
            intent = new Intent(this, MilanNightActivity.class);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Checks, in order, that the digit is non-empty, the point is non-empty and the point parses
     * to at least 5, and shows a toast for the first failure. The digit text is checked only for
     * emptiness. For example, digit "7" with point "4" returns false, and with point "5" it
     * returns true.
     */
    private boolean validateField() {
        int flg = 0;
        try {
            // Comparing with "" this way is the same as an emptiness check after the trim.
            if (editTextDigits.getText().toString().trim().equalsIgnoreCase("")) {

                LayoutInflater inflater = getLayoutInflater();
                View layout = inflater.inflate(R.layout.success_alert_layout,
                        (ViewGroup) findViewById(R.id.toast_layout_root));

                TextView toastTextView = (TextView) layout.findViewById(R.id.textSuccessAlertHeading);
                toastTextView.setText("Digit can't be empty");
                Toast toast = new Toast(getApplicationContext());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(layout);
                toast.show();
                flg = 1;

            } else if (editTextPoints.getText().toString().trim().isEmpty()) {
                LayoutInflater inflater = getLayoutInflater();
                View layout = inflater.inflate(R.layout.success_alert_layout,
                        (ViewGroup) findViewById(R.id.toast_layout_root));

                TextView toastTextView = (TextView) layout.findViewById(R.id.textSuccessAlertHeading);
                toastTextView.setText("Bidding point must be greater than 5");
                Toast toast = new Toast(getApplicationContext());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(layout);
                toast.show();
                flg = 1;

            } else if (Integer.parseInt(editTextPoints.getText().toString()) < 5) {
                LayoutInflater inflater = getLayoutInflater();
                View layout = inflater.inflate(R.layout.success_alert_layout,
                        (ViewGroup) findViewById(R.id.toast_layout_root));

                TextView toastTextView = (TextView) layout.findViewById(R.id.textSuccessAlertHeading);
                toastTextView.setText("Bidding point must be greater than 5");
                Toast toast = new Toast(getApplicationContext());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(layout);
                toast.show();
                flg = 1;
            }
        } catch (NumberFormatException e) {
            // A number too large for an int is refused the same way.
            showToast();
            flg = 1;
        }

        // flg is set to 1 by every failing branch, so true means all three checks passed.
        if (flg > 0) {
            return false;
        } else {
            return true;
        }

    }


}
