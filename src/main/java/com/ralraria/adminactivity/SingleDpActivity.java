/*
 * Drives a bidding screen with ten point-entry rows, each tied to a number string, plus a
 * confirmation dialog and a network submit. onCreate reads the game name, id, open/close mode,
 * save mode and time slot from the "myKey" preferences, builds both spinners, starts a one-second
 * balance poll and wires every row through initView. A row's submit refreshes the balance,
 * validates the points, passes a 1.5-second click gate and opens alertDialog. alertDialog
 * multiplies the points by 9 and shows the balance before and after; on save it calls
 * sendSavedData and restarts this activity. The fields balance, updatedBalance, pattis,
 * spinnerGetText and mLastClickEditTime carry state between these steps.
 */
package com.ralraria.adminactivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.ralraria.Api.ApiServices;
import com.ralraria.Model.BalanceModel;
import com.ralraria.Model.SendDataModel;
import com.ralraria.R;
import com.ralraria.activity.NavigationDrawerActivity;
import com.ralraria.adapter.SingleDpAdapter;
import com.ralraria.constants.DataBaseHelper;
import com.ralraria.modeladmin.GameModel;
import com.ralraria.utils.UserSessionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Also serves as the selection listener of the open/close spinner only; the number spinner gets
 * its own anonymous listener in onCreate.
 */
public class SingleDpActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    private Spinner spinner, spinnerNumber;
    /**
     * Single-entry choices for the disabled open/close spinner; onCreate uses this array unless
     * open_close is exactly "close".
     */
    String[] spinnerText = {
            "open"
    };
    /**
     * Used only when the stored open_close value equals "close".
     */
    String[] spinnerText1 = {
            "close"
    };
    ArrayAdapter<String> adpter;
    private DataBaseHelper dataBaseHelper;
    private ImageView back_imageview;
    SQLiteDatabase msqliteDatabase;
    ArrayList registrationDataModelArrayList = new ArrayList<>();
    SingleDpAdapter singleDpAdapter;
    ListView show_list;
    AlertDialog dialog;
    Button dialogSaveBtn, dialogCancelBtn;
    private TextView textAlertHeading, textNumbers;
    private TextView textGameName, textDate, textSingleDpBalance;
    private TextView textViewTotalGames, textProceed;

    private UserSessionManager sessionManager;
    /**
     * balance holds the last server balance as text and stays null until the first getBalance
     * response arrives; pattis holds the number string sent with a bid and is rewritten by both
     * the number spinner and alertDialog.
     */
    private String balance, user_ids, updatedBalance, time, GameName, GameId, pattis;
    /**
     * spinnerGetText mirrors the open/close spinner's single item and is sent as the session value
     * of every bid.
     */
    private String spinnerGetText, spinnerGetNumber, openTimeGameStatus, successMessage;
    private String total_Amount, total_Game_number;
    /**
     * saveApi chooses the request shape: only "saveStar" adds timeSlot to the submit and skips the
     * game-time check.
     */
    public String saveApi, open_close;

    private TextView textViewTotalAmount, textViewBalanceBeforeDeduction, textViewBalanceAfterDeduction;
    private LinearLayout lay2;
    private ImageView menuHome, menuRightRefresh;
    Handler handler = new Handler();
    /**
     * Figures from the latest successful parse in alertDialog; they are never reset, so a dialog
     * whose parse fails shows the previous dialog's figures.
     */
    int inttotalAmount, afterBal;

    private EditText editTextPoints;
    /**
     * Time of the last accepted click on the elapsedRealtime clock, which counts from boot, so the
     * starting value of zero lets the first click through.
     */
    private long mLastClickEditTime = 0;
    public String timeSlot;
    /**
     * ll0 to ll9 are the collapsible bodies under the header views txtPanna0 to txtPanna9; index n
     * in every group of ten below belongs to the same row.
     */
    LinearLayout ll0, ll1, ll2, ll3, ll4, ll5, ll6, ll7, ll8, ll9;
    EditText edtPoint0, edtPoint1, edtPoint2, edtPoint3, edtPoint4,
            edtPoint5, edtPoint6, edtPoint7, edtPoint8, edtPoint9;
    TextView txtPanna0, txtPanna1, txtPanna2, txtPanna3, txtPanna4,
            txtPanna5, txtPanna6, txtPanna7, txtPanna8, txtPanna9;
    TextView textSubmit0, textSubmit1, textSubmit2, textSubmit3, textSubmit4,
            textSubmit5, textSubmit6, textSubmit7, textSubmit8, textSubmit9;
    TextView txtTot0, txtTot1, txtTot2, txtTot3, txtTot4,
            txtTot5, txtTot6, txtTot7, txtTot8, txtTot9;
    Button buttonSubmit, buttonAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_dp);
        menuRightRefresh = findViewById(R.id.menuRightRefresh);
        menuHome = findViewById(R.id.menuHome);
        // Leaves for the navigation drawer; finish comes before startActivity, and both calls are
        // paired with overridePendingTransition(0, 0) so neither the exit nor the enter animation
        // plays.
        menuHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SingleDpActivity.this, NavigationDrawerActivity.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(i);
                overridePendingTransition(0, 0);
            }
        });
        // Reloads the screen by finishing and starting a fresh instance of itself, which clears
        // all entered points and reruns onCreate; the old instance's poll is stopped in its
        // onDestroy.
        menuRightRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SingleDpActivity.this, SingleDpActivity.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(i);
                overridePendingTransition(0, 0);
            }
        });
        // A missing key yields an empty string, which selects the "open" spinner item, the
        // non-star save path and the game-time check.
        SharedPreferences sharedPreferences = getSharedPreferences("myKey", MODE_PRIVATE);
        GameName = sharedPreferences.getString("gameName", "");
        GameId = sharedPreferences.getString("gameId", "");
        open_close = sharedPreferences.getString("open_close", "");
        saveApi = sharedPreferences.getString("saveApi", "");
        timeSlot = sharedPreferences.getString("timeSlot", "");
        SharedPreferences sharedPreferences1 = getSharedPreferences("myKey", MODE_PRIVATE);
        openTimeGameStatus = sharedPreferences1.getString("openTimeGameStatus", "");
        spinner = findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(this);
        // Exact, case-sensitive match; any other value, including empty, shows "open".
        if (open_close.equals("close")) {
            adpter = new ArrayAdapter<String>(this, R.layout.spinner_list, spinnerText1);
            spinner.setAdapter(adpter);
        } else {
            adpter = new ArrayAdapter<String>(this, R.layout.spinner_list, spinnerText);
            spinner.setAdapter(adpter);
        }
        // Disabled so the user cannot change the session; its only item is still reported as the
        // selected one.
        spinner.setEnabled(false);
        textDate = findViewById(R.id.textDate);
        // Two-digit day and month with a four-digit year, formatted with the device's default
        // locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String currentDateandTime = sdf.format(new Date());
        textDate.setText(currentDateandTime);

        // The star save path skips this check, so only non-star games can be sent back to the
        // navigation drawer when the server reports time "off".
        if (!saveApi.equals("saveStar")) {
            checkgametimestatus(GameId);
        }

        textSingleDpBalance = findViewById(R.id.textSingleDpBalance);
        // No getBalance response has arrived yet, so balance is still null and the view starts
        // empty until the poll fills it.
        textSingleDpBalance.setText(balance);
        textGameName = findViewById(R.id.textGameName);
        textGameName.setText(GameName);
        sessionManager = new UserSessionManager(getBaseContext());
        // The session's user id keys every balance and bid request made from this screen.
        user_ids = sessionManager.getUserDetails().get("userid");
        // The balance is polled every second until onDestroy removes this self-rescheduling
        // runnable. Each poll also stores the value under "updatedBalance" in the
        // myKeyAmountupdatedBalance preferences.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getBalance(user_ids);
                // Rescheduling happens right after the request is enqueued, not after it returns,
                // so requests overlap when the server takes longer than a second.
                handler.postDelayed(this, 1000);
            }
        }, 1000);
        // Captured here so a bid sent before any spinner callback still carries the open/close
        // value.
        spinnerGetText = spinner.getSelectedItem().toString();
        back_imageview = findViewById(R.id.back_imageview);
        back_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                opnBackPage();
            }
        });
        dataBaseHelper = new DataBaseHelper(this);
        msqliteDatabase = dataBaseHelper.clearData();
        // initView must run before the number spinner is configured below, because it is what
        // looks up spinnerNumber; moving it later leaves that field null at setAdapter.
        initView();
        lay2 = findViewById(R.id.lay2);
        // The bid panel starts hidden and is shown again when a number other than the placeholder
        // is chosen.
        lay2.setVisibility(View.GONE);
        textNumbers = findViewById(R.id.textNumbers);
        textNumbers.setVisibility(View.INVISIBLE);
        textProceed = findViewById(R.id.textProceed);
        // Position 0 is a placeholder, positions 1 to 9 hold the digits 1 to 9 and position 10
        // holds 0.
        ArrayList<String> list = new ArrayList<>();
        list.add("Select Bid");
        list.add("1");
        list.add("2");
        list.add("3");
        list.add("4");
        list.add("5");
        list.add("6");
        list.add("7");
        list.add("8");
        list.add("9");
        list.add("0");

        // Overriding isEnabled blocks the placeholder in the dropdown, though it remains the
        // initial selection.
        ArrayAdapter<String> adpternum = new ArrayAdapter<String>(this, R.layout.spinner_list, list) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disabling first item
                    return false;
                } else {
                    return true;
                }
            }
        };
        spinnerNumber.setAdapter(adpternum);
        spinnerNumber.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long arg3) {
                // Cached as the visible item text, for example "7" at position 7 or "0" at
                // position 10.
                spinnerGetNumber = spinnerNumber.getSelectedItem().toString();
                // Each position shows its digit's number string and keeps it in pattis. alertDialog
                // overwrites pattis from the submitted row.
                if (position == 0) {
                    // The placeholder hides the panel but does not clear textNumbers, so pattis
                    // keeps whatever text was last shown.
                    lay2.setVisibility(View.INVISIBLE);
                    textNumbers.setVisibility(View.INVISIBLE);
                    pattis = textNumbers.getText().toString();
                }
                // Position 1 (digit 1) shows num0dp, and each later position k shows num(k-1)dp,
                // ending with position 10 (digit 0) on num9dp.
                if (position == 1) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.num0dp);
                    pattis = textNumbers.getText().toString();
                }
                if (position == 2) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.num1dp);
                    pattis = textNumbers.getText().toString();
                }
                if (position == 3) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.num2dp);
                    pattis = textNumbers.getText().toString();
                }
                if (position == 4) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.num3dp);
                    pattis = textNumbers.getText().toString();
                }
                if (position == 5) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.num4dp);
                    pattis = textNumbers.getText().toString();
                }
                if (position == 6) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.num5dp);
                    pattis = textNumbers.getText().toString();
                }
                if (position == 7) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.num6dp);
                    pattis = textNumbers.getText().toString();
                }
                if (position == 8) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.num7dp);
                    pattis = textNumbers.getText().toString();
                }
                if (position == 9) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.num8dp);
                    pattis = textNumbers.getText().toString();
                }
                if (position == 10) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.num9dp);
                    pattis = textNumbers.getText().toString();
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Read again after the listeners are attached, so both fields hold the current selections
        // even if no selection callback has fired yet.
        spinnerGetNumber = spinnerNumber.getSelectedItem().toString();
        spinnerGetText = spinner.getSelectedItem().toString();
        editTextPoints = findViewById(R.id.editTextPoints);
    }

    /**
     * Asks the server about the game with this id; the request is asynchronous and only the
     * response callback acts on the result. A new Retrofit instance, pointed at
     * ApiServices.BASE_USERURL with a Gson converter, is built on each call.
     */
    private void checkgametimestatus(String game_id) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiServices.BASE_USERURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices api = retrofit.create(ApiServices.class);
        Call<GameModel> call = api.checkgametimestatus(game_id);
        call.enqueue(new Callback<GameModel>() {
            @Override
            public void onResponse(Call<GameModel> call, Response<GameModel> response) {
                if (response != null) {
                    int statusCode = response.code();
                    // Status codes other than 200 fall through without any message.
                    if (statusCode == 200) {
                        GameModel gameModel = response.body();
                        time = gameModel.getTime();
                        // A null body or time would throw here. Only the exact value "off"
                        // redirects to the navigation drawer and closes this screen.
                        if (time.equals("off")) {
                            Intent intent = new Intent(SingleDpActivity.this, NavigationDrawerActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                } else {
                    Toast.makeText(getBaseContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            // Network or conversion failures are dropped without telling the user, and the screen
            // stays open.
            @Override
            public void onFailure(Call<GameModel> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * Fetches the user's balance, then updates the on-screen balance, the balance field and a
     * stored preference copy. It is called by the poll, by each submit tap, by alertDialog and by
     * its Cancel button; the calls are independent and whichever response arrives last sets the
     * values.
     */
    private void getBalance(String user_ids) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiServices.BASE_USERURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices api = retrofit.create(ApiServices.class);
        Call<BalanceModel> call = api.getBalance(user_ids);
        call.enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
                if (response != null) {
                    int statusCode = response.code();
                    if (statusCode == 200) {
                        BalanceModel balanceModel = response.body();
                        // balance and updatedBalance end up holding the same text; alertDialog
                        // parses the first and displays the second.
                        balance = balanceModel.getBalance();
                        textSingleDpBalance.setText(balance);
                        updatedBalance = balance;
                        // Saved to its own preferences file under "updatedBalance" so the value
                        // outlives this activity; apply writes it in the background.
                        SharedPreferences sharedPref = getSharedPreferences("myKeyAmountupdatedBalance", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putString("updatedBalance", updatedBalance);
                        editor.apply();
                    }

                } else {
                    Toast.makeText(SingleDpActivity.this, "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            // Failures are cancelled and ignored; the next poll a second later tries again.
            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                call.cancel();
            }
        });
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        opnBackPage();
    }

    /**
     * Starts MilanNightActivity and finishes this screen, so it does not stay on the back stack.
     */
    private void opnBackPage() {
        Intent intent = new Intent(this, MilanNightActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Builds the confirmation dialog for row pos (0 to 9): it reads that row's points, sets pattis
     * to the row's number string, computes the cost and remaining balance, and wires Save and
     * Cancel. The row submit handlers run validateField and checkEditClick first, so point is
     * expected to be a whole number of at least 5.
     */
    public void alertDialog(int pos) {
        //AlertDialog Create
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.submit_alert_layout, null);
        dialogBuilder.setView(dialogView);
        // This refresh is asynchronous, so the figures below use the balance from an earlier
        // response, not from this request.
        getBalance(user_ids);
        dialogSaveBtn = dialogView.findViewById(R.id.dialogSaveBtn);
        dialogCancelBtn = dialogView.findViewById(R.id.dialogCancelBtn);
        textAlertHeading = dialogView.findViewById(R.id.textAlertHeading);
        textViewTotalGames = dialogView.findViewById(R.id.textViewTotalGames);
        textViewTotalAmount = dialogView.findViewById(R.id.textViewTotalAmount);
        textViewBalanceBeforeDeduction = dialogView.findViewById(R.id.textViewBalanceBeforeDeduction);
        textViewBalanceAfterDeduction = dialogView.findViewById(R.id.textViewBalanceAfterDeduction);

        // Stays empty if pos is outside 0 to 9, in which case the parse below throws and is
        // caught.
        String point = "";
        // Row 0 pairs with num9dp and row n with num(n-1)dp, the same strings the number spinner
        // shows for digit 0 and digit n.
        if(pos==0){
            point = edtPoint0.getText().toString();
            pattis = getString(R.string.num9dp);
        }
        if(pos==1){
            point = edtPoint1.getText().toString();
            pattis = getString(R.string.num0dp);
        }
        if(pos==2){
            point = edtPoint2.getText().toString();
            pattis = getString(R.string.num1dp);
        }
        if(pos==3){
            point = edtPoint3.getText().toString();
            pattis = getString(R.string.num2dp);
        }
        if(pos==4){
            point = edtPoint4.getText().toString();
            pattis = getString(R.string.num3dp);
        }
        if(pos==5){
            point = edtPoint5.getText().toString();
            pattis = getString(R.string.num4dp);
        }
        if(pos==6){
            point = edtPoint6.getText().toString();
            pattis = getString(R.string.num5dp);
        }
        if(pos==7){
            point = edtPoint7.getText().toString();
            pattis = getString(R.string.num6dp);
        }
        if(pos==8){
            point = edtPoint8.getText().toString();
            pattis = getString(R.string.num7dp);
        }
        if(pos==9){
            point = edtPoint9.getText().toString();
            pattis = getString(R.string.num8dp);
        }

        // The cost is nine times the points: 10 points against a balance of "500" gives a total of
        // 90 and 410 left. A blank or non-numeric balance, including the null before the first
        // response, throws here, and both fields keep their previous values.
        try{
            int intpoint = Integer.parseInt(point);
            int ibal = Integer.parseInt(balance);
            inttotalAmount = (intpoint*9);
            // Goes negative when the cost exceeds the balance, and the dialog shows that number as
            // is.
            afterBal = ibal - inttotalAmount;
        }
        catch(NumberFormatException e){
            e.printStackTrace();
        }

        textAlertHeading.setText(GameName);
        // Each dialog covers exactly one row, hence the fixed count of 1.
        textViewTotalGames.setText("1");
        textViewTotalAmount.setText(String.valueOf(inttotalAmount));
        // Shows updatedBalance, which the last getBalance response set to the same text as
        // balance.
        textViewBalanceBeforeDeduction.setText(updatedBalance);
        textViewBalanceAfterDeduction.setText(String.valueOf(afterBal));

        // Cancel refreshes the balance and closes the dialog without sending a bid.
        dialogCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getBalance(user_ids);
               dialog.dismiss();
            }
        });
        // Copied into a final local so the click listener can capture the row's points.
        String finalPoint = point;
        dialogSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shares mLastClickEditTime with the submit rows: if the submit tap was accepted
                // at 20,000 ms, a Save tap at 21,000 ms is only 1,000 ms later and is ignored
                // without moving the timestamp, while a tap at 21,600 ms goes through.
                if (!checkEditClick()) {

                    // bidOn is the row index as text, so row 0 sends "0"; the cached session
                    // string and the pattis set above go with it. The request is only enqueued
                    // here, so its callback runs after this instance has called finish below.
                    sendSavedData(user_ids,GameId, String.valueOf(pos), finalPoint,spinnerGetText,pattis);
                    // Restarting the activity clears the entered points and starts a fresh balance
                    // poll once the bid is queued.
                    Intent i = new Intent(SingleDpActivity.this, SingleDpActivity.class);
                    finish();
                    overridePendingTransition(0, 0);
                    startActivity(i);
                    overridePendingTransition(0, 0);
                    dialog.dismiss();

                }
            }
        });
        // The dialog field is assigned here, before either listener can run, because they only
        // fire after show.
        dialog  = dialogBuilder.create();
        dialog.show();

    }

    /**
     * Returns true, meaning the click should be ignored, when fewer than 1500 ms have passed since
     * the last accepted click. Ignored clicks do not move the timestamp, so repeated fast taps
     * cannot stretch the lockout. elapsedRealtime is not affected by changes to the wall clock.
     */
    private boolean checkEditClick() {
        if (SystemClock.elapsedRealtime() - mLastClickEditTime < 1500) {
            return true;
        }
        mLastClickEditTime = SystemClock.elapsedRealtime();
        return false;
    }

    /**
     * Posts one bid and reports the server's answer in a centred custom toast. The star path
     * passes timeSlot as an extra argument to a separate overload of sendSavedDpData; every other
     * saveApi value, including empty, uses the six-argument form.
     */
    private void sendSavedData(String user_ids, String gameId, String bidOn, String point, String spinnerGetText, String pattis) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiServices.BASE_USERURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        ApiServices api = retrofit.create(ApiServices.class);
        Call<SendDataModel> call;
        if (saveApi.equals("saveStar")) {
             call = api.sendSavedDpData(user_ids,gameId, bidOn, point, spinnerGetText,pattis, timeSlot);
        } else {
             call = api.sendSavedDpData(user_ids,gameId, bidOn, point, spinnerGetText,pattis);
        }
        call.enqueue(new Callback<SendDataModel>() {
            @Override
            public void onResponse(Call<SendDataModel> call, Response<SendDataModel> response) {
                if (response != null) {
                    int statusCode = response.code();
                    if (statusCode == 200) {
                        String status = response.body().getStatus();
                        successMessage = response.body().getMesg();
                        // Both checks are exact string matches, including the message's spelling;
                        // any other status or message goes to the long toast in the else branch,
                        // which shows the server's message.
                        if (status.equals("1") && successMessage.equals("Bid Play Sucessfully")) {
                            LayoutInflater inflater = getLayoutInflater();
                            //Inflate your custom layout
                            View layout = inflater.inflate(R.layout.rightsuccess_alert_layout, findViewById(R.id.toast_layout_root));
                            //initialize any elements
                            TextView toastTextView = (TextView) layout.findViewById(R.id.textSuccessAlertHeading);
                            toastTextView.setText(successMessage);
                            //Create a Toast object that will appear in the center of the screen.
                            Toast toast = new Toast(getApplicationContext());
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            // This Handler is a new local, not the field, so onDestroy does not
                            // remove the cancel; the toast is cancelled 2 seconds after posting
                            // even if the activity has been destroyed.
                            Handler handler = new Handler();
                            //Schedule an event to happen in 2 seconds to cancel the toast message (toast time to live).
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    toast.cancel();
                                }
                            }, 2000);

                            toast.setView(layout);
                            toast.show();
                        } else {
                            LayoutInflater inflater = getLayoutInflater();
                            //Inflate your custom layout
                            View layout = inflater.inflate(R.layout.success_alert_layout, findViewById(R.id.toast_layout_root));
                            //initialize any elements
                            TextView toastTextView = (TextView) layout.findViewById(R.id.textSuccessAlertHeading);
                            toastTextView.setText(successMessage);
                            //Create a Toast object that will appear in the center of the screen for a long time.
                            Toast toast = new Toast(getApplicationContext());
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            // The long duration keeps these messages up longer than the success
                            // toast, which is cut at 2 seconds.
                            toast.setDuration(Toast.LENGTH_LONG);

                            toast.setView(layout);
                            toast.show();
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), successMessage, Toast.LENGTH_SHORT).show();
                }
            }

            // A generic short message is shown and no retry is made.
            @Override
            public void onFailure(Call<SendDataModel> call, Throwable t) {
                call.cancel();
                Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Looks up the shared points field, the number spinner and the five views of each of the ten
     * rows, then attaches the header toggles, the submit handlers and the live total watchers.
     * onCreate relies on this method having set spinnerNumber.
     */
    private void initView() {
        editTextPoints = findViewById(R.id.editTextPoints);
        spinnerNumber = findViewById(R.id.spinnerNumber);

        txtPanna0 = findViewById(R.id.txtPanna0);
        txtPanna1 = findViewById(R.id.txtPanna1);
        txtPanna2 = findViewById(R.id.txtPanna2);
        txtPanna3 = findViewById(R.id.txtPanna3);
        txtPanna4 = findViewById(R.id.txtPanna4);
        txtPanna5 = findViewById(R.id.txtPanna5);
        txtPanna6 = findViewById(R.id.txtPanna6);
        txtPanna7 = findViewById(R.id.txtPanna7);
        txtPanna8 = findViewById(R.id.txtPanna8);
        txtPanna9 = findViewById(R.id.txtPanna9);

        // Row bodies; their starting visibility comes from the layout, and the header listeners
        // below flip it.
        ll0 = findViewById(R.id.ll0);
        ll1 = findViewById(R.id.ll1);
        ll2 = findViewById(R.id.ll2);
        ll3 = findViewById(R.id.ll3);
        ll4 = findViewById(R.id.ll4);
        ll5 = findViewById(R.id.ll5);
        ll6 = findViewById(R.id.ll6);
        ll7 = findViewById(R.id.ll7);
        ll8 = findViewById(R.id.ll8);
        ll9 = findViewById(R.id.ll9);

        edtPoint0 = findViewById(R.id.edtPoint0);
        edtPoint1 = findViewById(R.id.edtPoint1);
        edtPoint2 = findViewById(R.id.edtPoint2);
        edtPoint3 = findViewById(R.id.edtPoint3);
        edtPoint4  = findViewById(R.id.edtPoint4);
        edtPoint5  = findViewById(R.id.edtPoint5);
        edtPoint6 = findViewById(R.id.edtPoint6);
        edtPoint7  = findViewById(R.id.edtPoint7);
        edtPoint8  = findViewById(R.id.edtPoint8);
        edtPoint9  = findViewById(R.id.edtPoint9);

        textSubmit0 = findViewById(R.id.textSubmit0);
        textSubmit1 = findViewById(R.id.textSubmit1);
        textSubmit2 = findViewById(R.id.textSubmit2);
        textSubmit3 = findViewById(R.id.textSubmit3);
        textSubmit4 = findViewById(R.id.textSubmit4);
        textSubmit5 = findViewById(R.id.textSubmit5);
        textSubmit6 = findViewById(R.id.textSubmit6);
        textSubmit7 = findViewById(R.id.textSubmit7);
        textSubmit8 = findViewById(R.id.textSubmit8);
        textSubmit9 = findViewById(R.id.textSubmit9);

        txtTot0 = findViewById(R.id.txtTot0);
        txtTot1 = findViewById(R.id.txtTot1);
        txtTot2 = findViewById(R.id.txtTot2);
        txtTot3 = findViewById(R.id.txtTot3);
        txtTot4  = findViewById(R.id.txtTot4);
        txtTot5  = findViewById(R.id.txtTot5);
        txtTot6 = findViewById(R.id.txtTot6);
        txtTot7  = findViewById(R.id.txtTot7);
        txtTot8  = findViewById(R.id.txtTot8);
        txtTot9  = findViewById(R.id.txtTot9);

        // Tapping a header hides its row if it is visible and shows it otherwise; the collapse
        // arrow marks a hidden row and the expand arrow an open one. The other nine headers repeat
        // this with their own index.
        txtPanna0.setOnClickListener(view -> {
            if (ll0.getVisibility() == View.VISIBLE) {
                ll0.setVisibility(View.GONE);
                txtPanna0.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            } else {
                ll0.setVisibility(View.VISIBLE);
                txtPanna0.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);
            }
        });
        txtPanna1.setOnClickListener(view -> {
            if (ll1.getVisibility() == View.VISIBLE) {
                ll1.setVisibility(View.GONE);
                txtPanna1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            } else {
                ll1.setVisibility(View.VISIBLE);
                txtPanna1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);
            }
        });
        txtPanna2.setOnClickListener(view -> {
            if (ll2.getVisibility() == View.VISIBLE) {
                ll2.setVisibility(View.GONE);
                txtPanna2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            } else {
                ll2.setVisibility(View.VISIBLE);
                txtPanna2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);
            }
        });
        txtPanna3.setOnClickListener(view -> {
            if (ll3.getVisibility() == View.VISIBLE) {
                ll3.setVisibility(View.GONE);
                txtPanna3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            } else {
                ll3.setVisibility(View.VISIBLE);
                txtPanna3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);
            }
        });
        txtPanna4.setOnClickListener(view -> {
            if (ll4.getVisibility() == View.VISIBLE) {
                ll4.setVisibility(View.GONE);
                txtPanna4.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            } else {
                ll4.setVisibility(View.VISIBLE);
                txtPanna4.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);
            }
        });
        txtPanna5.setOnClickListener(view -> {
            if (ll5.getVisibility() == View.VISIBLE) {
                ll5.setVisibility(View.GONE);
                txtPanna5.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            } else {
                ll5.setVisibility(View.VISIBLE);
                txtPanna5.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);
            }
        });
        txtPanna6.setOnClickListener(view -> {
            if (ll6.getVisibility() == View.VISIBLE) {
                ll6.setVisibility(View.GONE);
                txtPanna6.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            } else {
                ll6.setVisibility(View.VISIBLE);
                txtPanna6.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);
            }
        });
        txtPanna7.setOnClickListener(view -> {
            if (ll7.getVisibility() == View.VISIBLE) {
                ll7.setVisibility(View.GONE);
                txtPanna7.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            } else {
                ll7.setVisibility(View.VISIBLE);
                txtPanna7.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);
            }
        });
        txtPanna8.setOnClickListener(view -> {
            if (ll8.getVisibility() == View.VISIBLE) {
                ll8.setVisibility(View.GONE);
                txtPanna8.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            } else {
                ll8.setVisibility(View.VISIBLE);
                txtPanna8.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);
            }
        });
        txtPanna9.setOnClickListener(view -> {
            if (ll9.getVisibility() == View.VISIBLE) {
                ll9.setVisibility(View.GONE);
                txtPanna9.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            } else {
                ll9.setVisibility(View.VISIBLE);
                txtPanna9.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);
            }
        });

        // Each submit tap refreshes the balance, then validates the row and only then applies the
        // click gate, so a rejected entry does not start the 1.5-second lockout. Rows 1 to 9
        // repeat this with their own index.
        textSubmit0.setOnClickListener(view -> {
            getBalance(user_ids);
            if(validateField(0)) {
                if (!checkEditClick()) {
                    alertDialog(0);
                }
            }
        });
        textSubmit1.setOnClickListener(view -> {
            getBalance(user_ids);
            if(validateField(1)) {
                if (!checkEditClick()) {
                    alertDialog(1);
                }
            }
        });
        textSubmit2.setOnClickListener(view -> {
            getBalance(user_ids);
            if(validateField(2)) {
                if (!checkEditClick()) {
                    alertDialog(2);
                }
            }
        });
        textSubmit3.setOnClickListener(view -> {
            getBalance(user_ids);
            if(validateField(3)) {
                if (!checkEditClick()) {
                    alertDialog(3);
                }
            }
        });
        textSubmit4.setOnClickListener(view -> {
            getBalance(user_ids);
            if(validateField(4)) {
                if (!checkEditClick()) {
                    alertDialog(4);
                }
            }
        });
        textSubmit5.setOnClickListener(view -> {
            getBalance(user_ids);
            if(validateField(5)) {
            if (!checkEditClick()) {
                alertDialog(5);
                }
            }

        });
        textSubmit6.setOnClickListener(view -> {
            getBalance(user_ids);
            if(validateField(6)) {
            if (!checkEditClick()) {
                alertDialog(6);
            }
            }
        });
        textSubmit7.setOnClickListener(view -> {
            getBalance(user_ids);
            if(validateField(7)) {
            if (!checkEditClick()) {
                alertDialog(7);
            }
            }
        });
        textSubmit8.setOnClickListener(view -> {
            getBalance(user_ids);
            if(validateField(8)) {
            if (!checkEditClick()) {
                alertDialog(8);
            }
            }
        });
        textSubmit9.setOnClickListener(view -> {
            getBalance(user_ids);
            if(validateField(9)) {
            if (!checkEditClick()) {
                alertDialog(9);
            }
            }
        });

        // Keeps txtTot0 at nine times the typed points while the user types; emptying the field
        // blanks the total. Rows 1 to 9 use identical watchers on their own views.
        edtPoint0.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length 0 means the field was emptied; setTotal would fail to parse that and
                // leave the old total, so the total is cleared here instead.
                if (s.length() > 0) {
                    setTotal(edtPoint0, txtTot0);
                } else {
                    txtTot0.setText("");
                }
            }

        });
        edtPoint1.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    setTotal(edtPoint1, txtTot1);
                } else {
                    txtTot1.setText("");
                }
            }

        });
        edtPoint2.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    setTotal(edtPoint2, txtTot2);
                } else {
                    txtTot2.setText("");
                }
            }

        });
        edtPoint3.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    setTotal(edtPoint3, txtTot3);
                } else {
                    txtTot3.setText("");
                }
            }

        });
        edtPoint4.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    setTotal(edtPoint4, txtTot4);
                } else {
                    txtTot4.setText("");
                }
            }

        });
        edtPoint5.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    setTotal(edtPoint5, txtTot5);
                } else {
                    txtTot5.setText("");
                }
            }

        });
        edtPoint6.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    setTotal(edtPoint6, txtTot6);
                } else {
                    txtTot6.setText("");
                }
            }

        });
        edtPoint7.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    setTotal(edtPoint7, txtTot7);
                } else {
                    txtTot7.setText("");
                }
            }

        });
        edtPoint8.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    setTotal(edtPoint8, txtTot8);
                } else {
                    txtTot8.setText("");
                }
            }

        });
        edtPoint9.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    setTotal(edtPoint9, txtTot9);
                } else {
                    txtTot9.setText("");
                }
            }

        });

    }
    // Shows the entered points multiplied by 9 in the given total view
    private void setTotal(EditText edtPoint, TextView txtTotal) {
        // For example "12" gives 108. Text that is not an int, such as a lone minus sign or a
        // value beyond the int range, is caught and leaves the previous total showing. Points
        // above 238,609,294 overflow when multiplied: 300,000,000 times 9 wraps to -1,594,967,296.
        try {
            int intpoint = Integer.parseInt(edtPoint.getText().toString());
            int tot = (intpoint*9);
            txtTotal.setText(String.valueOf(tot));
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns false after showing the refusal toast when the row's points are blank, below 5 or
     * not a valid int; 5 and above pass. A pos outside 0 to 9 returns true because no branch runs.
     */
    private boolean validateField(int pos) {
        boolean valid = true;
        int flg = 0;
        try {
            if(pos==0){
                // The blank check trims but the parse does not, so " 7" passes the blank check,
                // then fails to parse and is refused through the catch below.
                if (edtPoint0.getText().toString().trim().isEmpty() || Integer.parseInt(edtPoint0.getText().toString()) < 5) {
                    flg = showToast("Bidding point must be greater than 5");
                }
            }

            else if(pos==1){
                if (edtPoint1.getText().toString().trim().isEmpty() || Integer.parseInt(edtPoint1.getText().toString()) < 5) {
                    flg = showToast("Bidding point must be greater than 5");
                }
            }
            else if(pos==2){
                if (edtPoint2.getText().toString().trim().isEmpty() || Integer.parseInt(edtPoint2.getText().toString()) < 5) {
                    flg = showToast("Bidding point must be greater than 5");
                }
            }
            else if(pos==3){
                if (edtPoint3.getText().toString().trim().isEmpty() || Integer.parseInt(edtPoint3.getText().toString()) < 5) {
                    flg = showToast("Bidding point must be greater than 5");
                }
            }
            else if(pos==4){
                if (edtPoint4.getText().toString().trim().isEmpty() || Integer.parseInt(edtPoint4.getText().toString()) < 5) {
                    flg = showToast("Bidding point must be greater than 5");
                }
            }
            else if(pos==5){
                if (edtPoint5.getText().toString().trim().isEmpty() || Integer.parseInt(edtPoint5.getText().toString()) < 5) {
                    flg = showToast("Bidding point must be greater than 5");
                }
            }
            else if(pos==6){
                if (edtPoint6.getText().toString().trim().isEmpty() || Integer.parseInt(edtPoint6.getText().toString()) < 5) {
                    flg = showToast("Bidding point must be greater than 5");
                }
            }
            else if(pos==7){
                if (edtPoint7.getText().toString().trim().isEmpty() || Integer.parseInt(edtPoint7.getText().toString()) < 5) {
                    flg = showToast("Bidding point must be greater than 5");
                }
            }
            else if(pos==8){
                if (edtPoint8.getText().toString().trim().isEmpty() || Integer.parseInt(edtPoint8.getText().toString()) < 5) {
                    flg = showToast("Bidding point must be greater than 5");
                }
            }
            else if(pos==9){
                if (edtPoint9.getText().toString().trim().isEmpty() || Integer.parseInt(edtPoint9.getText().toString()) < 5) {
                    flg = showToast("Bidding point must be greater than 5");
                }
            }
        } catch (NumberFormatException e) {
            // A number too large for an int is refused the same way.
            flg = showToast("Bidding point must be greater than 5");
        }


        // flg is only set by showToast, which returns 1, so any refusal makes it positive.
        if (flg>0 ) {
            valid = false;
        }
        return valid;
    }

    /**
     * Shows s in the custom alert layout as a centred long toast and returns 1, which
     * validateField stores as its refusal flag.
     */
    private int showToast(String s) {
        LayoutInflater inflater = getLayoutInflater();
        //Inflate your custom layout
        View layout = inflater.inflate(R.layout.success_alert_layout, findViewById(R.id.toast_layout_root));
        //initialize any elements
        TextView toastTextView = (TextView) layout.findViewById(R.id.textSuccessAlertHeading);
        toastTextView.setText(s);
        //Create a Toast object that will appear in the center of the screen for a long time.
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
        return 1;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        spinnerGetText = spinner.getSelectedItem().toString();
        spinnerGetNumber = spinnerNumber.getSelectedItem().toString();
    }

    /**
     * Left empty; the cached selection strings keep their last values.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
