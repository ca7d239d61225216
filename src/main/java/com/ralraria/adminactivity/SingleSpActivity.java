/*
 * Screen for entering a bid on one game session. It reads the game name, game id, session, save
 * mode and time slot from the "myKey" preferences, shows today's date, and polls the user's
 * balance from the server once a second until the activity is destroyed. There are ten digit rows,
 * 0 to 9. Each row has a collapsible header, a point field that shows a live total of points times
 * 12, and a submit button. A submit tap refreshes the balance, checks the field, debounces, and
 * opens a confirmation dialog; Save sends the bid through Retrofit and relaunches this screen. The
 * Retrofit callbacks and the view listeners all run on the main thread and share these fields:
 * balance, pattis, spinnerGetText and the click timestamp.
 */
package com.ralraria.adminactivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.ralraria.adapter.SingleSpAdapter;
import com.ralraria.modeladmin.GameModel;
import com.ralraria.utils.UserSessionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements OnItemSelectedListener only for the session spinner; the digit spinner gets its own
 * anonymous listener in onCreate.
 */
public class SingleSpActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Ten parallel groups of row widgets, where index n in every group belongs to digit n. txtTot
     * shows the row's live total (points times 12), and txtPanna is the row header that shows or
     * hides the matching ll container.
     */
    TextView txtTot0,txtTot1,txtTot2,txtTot3,txtTot4,txtTot5,txtTot6,txtTot7,txtTot8,txtTot9;
    TextView txtPanna0,txtPanna1,txtPanna2,txtPanna3,txtPanna4,txtPanna5,txtPanna6,txtPanna7,txtPanna8,txtPanna9;

    /**
     * textSubmit opens the confirmation dialog for its row, and edtPoint holds the points typed
     * for that row. validateField and alertDialog select among these by the same 0 to 9 index.
     */
    TextView textSubmit0,textSubmit1,textSubmit2,textSubmit3,textSubmit4,textSubmit5,textSubmit6,textSubmit7,textSubmit8,textSubmit9;
    LinearLayout ll0,ll1,ll2,ll3,ll4,ll5,ll6,ll7,ll8,ll9;
    EditText edtPoint0,edtPoint1,edtPoint2,edtPoint3,edtPoint4,edtPoint5,edtPoint6,edtPoint7,edtPoint8,edtPoint9;
    ArrayList registrationDataModelArrayList = new ArrayList();
    SingleSpAdapter listActivityAdapter;
    SingleSpAdapter singleSpAdapter;
    private ImageView back_imageview;
    private TextView textSingleSpBalance, textGameName, textProceed;
    private TextView textDate;
    /**
     * Only the exact value "close" selects the close session. Anything else falls back to open,
     * including the empty string read when the key is missing.
     */
    public String open_close;
    /**
     * Single-entry sources for the session adapter, so the disabled session spinner can only show
     * the one session that open_close chose.
     */
    String[] spinnerText = {"open"};
    String[] spinnerText1 = {"close"};
    ArrayAdapter<String> adpter;
    /**
     * The most recent confirmation dialog. It is assigned after its buttons' listeners are wired,
     * which works because those listeners read it only when clicked.
     */
    AlertDialog dialog;
    private Spinner spinner, spinnerNumber;
    private EditText editTextPoints;
    private TextView textViewTotalGames, textViewTotalAmount, textViewBalanceBeforeDeduction, textViewBalanceAfterDeduction,textAlertHeading;
    private String GameName, GameId;
    private String updatedBalance;
    /**
     * A saveApi of "saveStar" skips the game time check in onCreate and makes sendSavedData pass
     * timeSlot as an extra argument.
     */
    public String saveApi, timeSlot;
    /**
     * spinnerGetText holds the session label ("open" or "close") that is sent with each bid.
     * spinnerGetNumber mirrors the digit spinner's current label.
     */
    private String spinnerGetNumber, spinnerGetText;
    private String total_Amount, total_Game_number;
    Button dialogSaveBtn, dialogCancelBtn, buttonSubmit;
    int intpoint;
    /**
     * Results of the last successful cost calculation in alertDialog. Because they are fields, a
     * failed parse leaves the previous dialog's values in place, which are 0 before any success.
     */
    int inttotalAmount, afterBal;
    private UserSessionManager sessionManager;
    private LinearLayout lay2;
    private TextView textNumbers;
    /**
     * Number string for the current bid. The digit spinner sets it, and alertDialog then
     * overwrites it with the string for the submitted row just before the save.
     */
    private String pattis;
    private String successMessage;
    private String user_ids;
    /**
     * balance is the last value received from getBalance and stays null until the first 200 reply
     * arrives. time is the status string from the game time check.
     */
    private String balance,openTimeGameStatus,time;
    /**
     * Created while the activity is built on the main thread, so the polling runnable runs there
     * and may update views. onDestroy clears every callback on it.
     */
    Handler handler = new Handler();


    /**
     * top bar refresh and home button
     */
    private ImageView menuHome, menuRightRefresh;


    /**
     * Used to ignore repeated clicks within 1.5 seconds
     */
    private long mLastClickEditTime = 0;




    /**
     * Order matters in this method. The preferences are read before the spinner and the time check
     * use them, and initView must run before spinnerNumber gets its adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_sp);

        /** top bar refresh and home button **/
        menuRightRefresh = findViewById(R.id.menuRightRefresh);
        menuHome = findViewById(R.id.menuHome);
        menuHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing first and passing 0, 0 to both transition overrides swaps screens
                // without any animation.
                Intent i = new Intent(SingleSpActivity.this, NavigationDrawerActivity.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(i);
                overridePendingTransition(0, 0);
            }
        });
        menuRightRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh is a full relaunch. A new instance re-reads the preferences, repeats the
                // time check and starts its own poll, while this instance's onDestroy stops the
                // old poll.
                Intent i = new Intent(SingleSpActivity.this, SingleSpActivity.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(i);
                overridePendingTransition(0, 0);
            }
        });


        // Every value defaults to an empty string, so a missing key never yields null and the
        // equals checks below cannot fail on it.
        SharedPreferences sharedPreferences = getSharedPreferences("myKey", Context.MODE_PRIVATE);
        GameName = sharedPreferences.getString("gameName", "");
        GameId = sharedPreferences.getString("gameId", "");
        open_close = sharedPreferences.getString("open_close", "");
        saveApi = sharedPreferences.getString("saveApi", "");
        timeSlot = sharedPreferences.getString("timeSlot", "");

        openTimeGameStatus = getSharedPreferences("myKey", Context.MODE_PRIVATE).getString("openTimeGameStatus", "");
        spinner = findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(this);
        // Picks the session list from the stored session, so the spinner shows either "close" or
        // "open" as its only item.
        if (open_close.equals("close")) {
            adpter = new ArrayAdapter<>(this, R.layout.spinner_list, spinnerText1);
            spinner.setAdapter(adpter);
        } else {
            adpter = new ArrayAdapter<>(this, R.layout.spinner_list, spinnerText);
            spinner.setAdapter(adpter);
        }
        // Disabled so the session cannot be changed on this screen; it comes only from
        // preferences.
        spinner.setEnabled(false);

        textDate = findViewById(R.id.textDate);
        // Day, month and four-digit year separated by dashes, formatted in the device's default
        // time zone. It is only displayed and is not sent with the bid.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        String currentDateandTime = sdf.format(new Date());
        textDate.setText(currentDateandTime);

        /**  this is for check game time close eill not entry **/
        if (!saveApi.equals("saveStar")) {
            // The time check is skipped in saveStar mode, so that mode never redirects to the
            // drawer screen.
            checkgametimestatus(GameId);
        }


        textSingleSpBalance = findViewById(R.id.textSingleSpBalance);
        // balance is still null here because no balance reply has arrived yet. The text therefore
        // starts empty, and the first successful getBalance fills it.
        textSingleSpBalance.setText(balance);
        textGameName = findViewById(R.id.textGameName);
        textGameName.setText(GameName);

        sessionManager = new UserSessionManager(getBaseContext());
        HashMap<String, String> profile = sessionManager.getUserDetails();
        // This user id is passed to every balance request and every save made by this screen.
        user_ids = profile.get("userid");


        /* Message or Balance set from Balance api set in textBalance */
        // Polls the balance every 1000 ms. The runnable posts itself again each time, so polling
        // continues until onDestroy removes it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each tick enqueues a fresh request without waiting for the previous reply.
                // Whichever reply arrives last sets the displayed balance.
                getBalance(user_ids);
                handler.postDelayed(this, 1000);
            }
        }, 1000);

        // Caches the session label right away, so spinnerGetText is set even if no selection
        // callback ever fires.
        spinnerGetText = spinner.getSelectedItem().toString();

        back_imageview = findViewById(R.id.back_imageview);
        back_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opnBackPage();
            }
        });

        // initView assigns spinnerNumber and all row widgets. The digit adapter setup just below
        // depends on spinnerNumber being set.
        initView();

        lay2 = findViewById(R.id.lay2);
        // Hidden and taking no space until a digit is chosen. Choosing the hint again later makes
        // it INVISIBLE instead, which keeps its space.
        lay2.setVisibility(View.GONE);
        textNumbers = findViewById(R.id.textNumbers);
        textNumbers.setVisibility(View.INVISIBLE);
        textProceed = findViewById(R.id.textProceed);


        /** this is for all number set in  select number **/
        ArrayList<String> list = new ArrayList<>();
        // The labels run 1 to 9 and then 0. Label "k" therefore sits at position k for 1 to 9, and
        // "0" sits at position 10; the selection handler below relies on this order.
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

        // Overriding isEnabled keeps the hint at position 0 from being chosen in the drop-down,
        // although it is still shown as the initial selection.
        ArrayAdapter<String> adpternum = new ArrayAdapter<String>(this, R.layout.spinner_list, list) {
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner and show hint on spinner
                    return false;
                } else {
                    return true;
                }
            }
        };

        spinnerNumber.setAdapter(adpternum);
        spinnerNumber.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                spinnerGetNumber = spinnerNumber.getSelectedItem().toString();

                if (position == 0) {
                    // Going back to the hint hides the row and the label, but pattis keeps the
                    // last digit's string.
                    lay2.setVisibility(View.INVISIBLE);
                    textNumbers.setVisibility(View.INVISIBLE);
                }

                // Position p from 1 to 10 shows string singleSpNum(p-1). For example, label "3" at
                // position 3 shows singleSpNum2, and label "0" at position 10 shows singleSpNum9;
                // alertDialog pairs rows with strings the same way.
                if (position == 1) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.singleSpNum0);
                    pattis = textNumbers.getText().toString();
                }
                if (position == 2) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.singleSpNum1);
                    pattis = textNumbers.getText().toString();
                }
                if (position == 3) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.singleSpNum2);
                    pattis = textNumbers.getText().toString();
                }

                if (position == 4) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.singleSpNum3);
                    pattis = textNumbers.getText().toString();
                }

                if (position == 5) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.singleSpNum4);
                    pattis = textNumbers.getText().toString();
                }

                if (position == 6) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.singleSpNum5);
                    pattis = textNumbers.getText().toString();
                }

                if (position == 7) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.singleSpNum6);
                    pattis = textNumbers.getText().toString();
                }

                if (position == 8) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.singleSpNum7);
                    pattis = textNumbers.getText().toString();
                }

                if (position == 9) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.singleSpNum8);
                    pattis = textNumbers.getText().toString();
                }

                if (position == 10) {
                    lay2.setVisibility(View.VISIBLE);
                    textNumbers.setVisibility(View.VISIBLE);
                    textNumbers.setText(R.string.singleSpNum9);
                    pattis = textNumbers.getText().toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The digit spinner still shows the hint here, so spinnerGetNumber starts as "Select Bid".
        spinnerGetNumber = spinnerNumber.getSelectedItem().toString();
        spinnerGetText = spinner.getSelectedItem().toString();

        /** @editTextPoint is use for enter points**/
        editTextPoints = findViewById(R.id.editTextPoints);
    }


    /**
     * this is Check game time
     **/
    private void checkgametimestatus(String game_id) {

        // Asks the server whether this game still accepts entries, building a new Retrofit client
        // for the call. Only a 200 reply is acted on; other codes and failures leave the screen as
        // it is and show no message.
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

                    if (response.code() == 200) {
                        GameModel gameModel = response.body();
                        // A time of "off" sends the user to the drawer screen and closes this one.
                        // Any other value keeps the user here.
                        time = gameModel.getTime();
                        // When the server reports "off", the user is sent to the main drawer
                        // screen and this one is closed.
                        if (time.equals("off")){
                            Intent intent = new Intent(SingleSpActivity.this, NavigationDrawerActivity.class);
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
                // A failed check is cancelled silently, so the screen stays usable as if the game
                // were open.
                call.cancel();
            }
        });
    }

    /**
     * Fetches the user's balance with a new Retrofit client per call. It is called by the
     * one-second poll and on every submit tap, dialog open and cancel. On a 200 reply it updates
     * balance, updatedBalance, the on-screen balance and the stored copy, so alertDialog reads
     * whatever the latest reply set.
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

                    if (response.code() == 200) {
                        BalanceModel balanceModel = response.body();
                        balance = balanceModel.getBalance();


                        textSingleSpBalance.setText(balance);

                        // After every successful reply updatedBalance equals balance. The dialog
                        // shows it as the balance before deduction.
                        updatedBalance = balance;


                        // Stored under the key "updatedBalance" in the "myKeyAmountupdatedBalance"
                        // file. apply writes in the background without blocking the main thread.
                        SharedPreferences sharedPref = getSharedPreferences("myKeyAmountupdatedBalance", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putString("updatedBalance", updatedBalance);
                        editor.apply();


                    }
                } else {
                    Toast.makeText(SingleSpActivity.this, "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                call.cancel();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removing every pending callback stops the self-reposting poll. Without this, the
        // runnable would keep calling the server and updating views after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back goes to MilanNightActivity instead of simply finishing.
        opnBackPage();
    }

    private void opnBackPage() {
        // This screen is finished after the start, so returning from the target does not land here
        // again.
        Intent intent = new Intent(this, MilanNightActivity.class);
        startActivity(intent);
        finish();
    }


    /*****************                 when we are click on submit button then alert show       ********************/
    public void alertDialog(int pos) {

        // Builds the confirmation dialog for row pos, 0 to 9. The getBalance call below is
        // asynchronous, so the figures in this dialog use the balance from an earlier reply, not
        // from this request.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.submit_alert_layout, null);
        dialogBuilder.setView(dialogView);
        getBalance(user_ids);

        dialogSaveBtn = (Button) dialogView.findViewById(R.id.dialogSaveBtn);
        dialogCancelBtn = (Button) dialogView.findViewById(R.id.dialogCancelBtn);
        textAlertHeading = dialogView.findViewById(R.id.textAlertHeading);
        textViewTotalGames = dialogView.findViewById(R.id.textViewTotalGames);
        textViewTotalAmount = dialogView.findViewById(R.id.textViewTotalAmount);
        textViewBalanceBeforeDeduction = dialogView.findViewById(R.id.textViewBalanceBeforeDeduction);
        textViewBalanceAfterDeduction = dialogView.findViewById(R.id.textViewBalanceAfterDeduction);

        // The row supplies the points, and pattis is set to the same string the digit spinner
        // shows for that digit. For example, row 0 gets singleSpNum9 like label "0", and row 4
        // gets singleSpNum3 like label "4".
        String point = "";
        if(pos == 0){
            point = edtPoint0.getText().toString();
            pattis = getString(R.string.singleSpNum9);
        }else if(pos == 1){
            point = edtPoint1.getText().toString();
            pattis = getString(R.string.singleSpNum0);
        }else if(pos == 2){
            point = edtPoint2.getText().toString();
            pattis = getString(R.string.singleSpNum1);
        }else if(pos == 3){
            point = edtPoint3.getText().toString();
            pattis = getString(R.string.singleSpNum2);
        }else if(pos == 4){
            point = edtPoint4.getText().toString();
            pattis = getString(R.string.singleSpNum3);
        }else if(pos == 5){
            point = edtPoint5.getText().toString();
            pattis = getString(R.string.singleSpNum4);
        }else if(pos == 6){
            point = edtPoint6.getText().toString();
            pattis = getString(R.string.singleSpNum5);
        }else if(pos == 7){
            point = edtPoint7.getText().toString();
            pattis = getString(R.string.singleSpNum6);
        }else if(pos == 8){
            point = edtPoint8.getText().toString();
            pattis = getString(R.string.singleSpNum7);
        }else if(pos == 9){
            point = edtPoint9.getText().toString();
            pattis = getString(R.string.singleSpNum8);
        }

        // The cost is points times 12, taken from the balance. For example, 10 points with a
        // balance of "500" gives a total of 120 and 380 after deduction. The local intpoint here
        // is separate from the field of the same name.
        try {
            int ibal = Integer.parseInt(balance);
            int intpoint = Integer.parseInt(point);
            inttotalAmount = intpoint * 12;
            afterBal = ibal - inttotalAmount;

        } catch (NumberFormatException e) {
            // balance is parsed first, so a null or non-numeric balance skips the point parse as
            // well and leaves both results at their earlier values.
            e.printStackTrace();
        }

        textAlertHeading.setText(GameName);

        /* total games */
        textViewTotalGames.setText("1");

        /* value 12 multiply for total amount */
        textViewTotalAmount.setText(String.valueOf(inttotalAmount));

        // Shows the raw balance string rather than the parsed number, so it can differ from what
        // afterBal was computed from if a reply arrived in between.
        textViewBalanceBeforeDeduction.setText(updatedBalance);

        /* balance after the total amount is deducted */
        textViewBalanceAfterDeduction.setText(String.valueOf(afterBal));



        /*    Data save and cancel button   */

        /* this is cancel botton click and alert is dismiss */
        dialogCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling refreshes the balance so the screen catches up with the server after
                // the user backs out.
                getBalance(user_ids);
                dialog.dismiss();
            }
        });


        // Copied into a local that is never reassigned, so the anonymous Save listener can capture
        // it; point itself is assigned in the branches above.
        String finalPoint = point;
        dialogSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The submit tap that opened this dialog already recorded a click time. A Save
                // within 1.5 seconds of that tap is therefore ignored and has to be pressed again.
                if (!checkEditClick()) {
                    // bidOn is the row digit as text, for example "7" for row 7. The session label
                    // and the row's number string come from fields.
                    sendSavedData(user_ids, GameId, String.valueOf(pos), finalPoint, spinnerGetText, pattis);
                    // The save is only enqueued here, and the relaunch does not wait for the
                    // server's answer; that answer is handled by the callback in sendSavedData.
                    Intent i = new Intent(SingleSpActivity.this, SingleSpActivity.class);
                    finish();
                    overridePendingTransition(0, 0);
                    startActivity(i);
                    overridePendingTransition(0, 0);

                    dialog.dismiss();
                }

            }
        });

        dialog = dialogBuilder.create();
        dialog.show();
    }


    /* returns true if the last accepted click was less than 1.5 seconds ago */
    private boolean checkEditClick() {
        // Uses elapsedRealtime, which wall-clock changes do not affect. For example, if the last
        // accepted click was at 10,000 ms, a tap at 11,200 ms gives 1,200 < 1,500 and is refused
        // without moving the timestamp. A tap at 11,600 ms is accepted and records 11,600. One
        // timestamp is shared by every submit button and the dialog's Save button.
        if (SystemClock.elapsedRealtime() - mLastClickEditTime < 1500) {
            return true;
        }
        mLastClickEditTime = SystemClock.elapsedRealtime();
        return false;

    }


    /* when user is click on save button then the bid is sent to the server. */
    private void sendSavedData(String user_ids, String gameId, String bidOn, String point, String spinnerGetText, String pattis) {

        // Enqueues the bid with a new Retrofit client. The parameters shadow the fields of the
        // same names, so the values passed by the caller are what gets sent.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiServices.BASE_USERURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiServices api = retrofit.create(ApiServices.class);

        Call<SendDataModel> call;
        // saveStar mode uses the overload that also takes timeSlot; any other mode uses the
        // six-argument overload.
        if(saveApi.equals("saveStar")) {
            call = api.sendSavedSpData(user_ids, gameId, bidOn, point, spinnerGetText, pattis,timeSlot);
        }else {
            call = api.sendSavedSpData(user_ids, gameId, bidOn, point, spinnerGetText, pattis);
        }
        call.enqueue(new Callback<SendDataModel>() {
            @Override
            public void onResponse(Call<SendDataModel> call, Response<SendDataModel> response) {

                if (response != null) {

                    if (response.code() == 200) {
                        String status = response.body().getStatus();
                        successMessage = response.body().getMesg();

                        // Success requires status "1" together with this exact message text. Any
                        // other combination, including status "1" with a different message, shows
                        // the other layout with the server's message.
                        if (status.equals("1") && successMessage.equals("Bid Play Sucessfully")) {

                            LayoutInflater inflater = getLayoutInflater();

                            View layout = inflater.inflate(R.layout.rightsuccess_alert_layout,
                                    (ViewGroup) findViewById(R.id.toast_layout_root));

                            TextView toastTextView = (TextView) layout.findViewById(R.id.textSuccessAlertHeading);
                            toastTextView.setText(successMessage);

                            final Toast toast = new Toast(getApplicationContext());
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            // A new local Handler, separate from the polling handler, so the clear
                            // in onDestroy does not cancel this delayed hide.
                            Handler handler = new Handler();
                            // The success toast sets no duration and is cancelled 2000 ms after
                            // this post.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    toast.cancel();
                                }
                                // Set the delay time in milliseconds (e.g., 3000 = 3 seconds)
                            }, 2000);
                            toast.setView(layout);
                            toast.show();

                        } else {

                            LayoutInflater inflater = getLayoutInflater();

                            View layout = inflater.inflate(R.layout.success_alert_layout,
                                    (ViewGroup) findViewById(R.id.toast_layout_root));

                            TextView toastTextView = (TextView) layout.findViewById(R.id.textSuccessAlertHeading);
                            toastTextView.setText(successMessage);

                            final Toast toast = new Toast(getApplicationContext());
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            // The non-success layout stays for the long toast duration with no
                            // early cancel.
                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.setView(layout);
                            toast.show();
                        }
                    }

                } else {
                    Toast.makeText(getApplicationContext(), successMessage, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SendDataModel> call, Throwable t) {
                // Unlike the balance and time checks, a failed save is reported to the user.
                call.cancel();
                Toast.makeText(getApplicationContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Looks up every row widget and wires its listeners. It must run before onCreate sets the
     * digit adapter, because spinnerNumber is assigned here.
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
        edtPoint4 = findViewById(R.id.edtPoint4);
        edtPoint5 = findViewById(R.id.edtPoint5);
        edtPoint6 = findViewById(R.id.edtPoint6);
        edtPoint7 = findViewById(R.id.edtPoint7);
        edtPoint8 = findViewById(R.id.edtPoint8);
        edtPoint9 = findViewById(R.id.edtPoint9);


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
        txtTot4 = findViewById(R.id.txtTot4);
        txtTot5 = findViewById(R.id.txtTot5);
        txtTot6 = findViewById(R.id.txtTot6);
        txtTot7 = findViewById(R.id.txtTot7);
        txtTot8 = findViewById(R.id.txtTot8);
        txtTot9 = findViewById(R.id.txtTot9);


        // Each header toggles its row between VISIBLE and GONE and swaps the drawable at the right
        // edge: ic_arrow_collapse when hidden and ic_arrow_expand when shown. The other nine
        // headers repeat this for their own index.
        txtPanna0.setOnClickListener(view -> {
            if(ll0.getVisibility() == View.VISIBLE) {
                ll0.setVisibility(View.GONE);
                txtPanna0.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            }
            else {
                ll0.setVisibility(View.VISIBLE);
                txtPanna0.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);
            }
        });


        txtPanna1.setOnClickListener(view -> {
            if(ll1.getVisibility() == View.VISIBLE) {
                ll1.setVisibility(View.GONE);
                txtPanna1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            }
            else {
                ll1.setVisibility(View.VISIBLE);
                txtPanna1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);
            }
        });


        txtPanna2.setOnClickListener(view -> {
            if(ll2.getVisibility() == View.VISIBLE) {
                ll2.setVisibility(View.GONE);
                txtPanna2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            }
            else {
                ll2.setVisibility(View.VISIBLE);
                txtPanna2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);
            }
        });

        txtPanna3.setOnClickListener(view -> {
            if(ll3.getVisibility() == View.VISIBLE) {
                ll3.setVisibility(View.GONE);
                txtPanna3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            }
            else {
                ll3.setVisibility(View.VISIBLE);
                txtPanna3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);
            }
        });

        txtPanna4.setOnClickListener(view -> {
            if(ll4.getVisibility() == View.VISIBLE) {
                ll4.setVisibility(View.GONE);
                txtPanna4.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            }
            else {
                ll4.setVisibility(View.VISIBLE);
                txtPanna4.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);
            }
        });

        txtPanna5.setOnClickListener(view -> {
            if(ll5.getVisibility() == View.VISIBLE) {
                ll5.setVisibility(View.GONE);
                txtPanna5.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            }
            else {
                ll5.setVisibility(View.VISIBLE);
                txtPanna5.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);
            }
        });



        txtPanna6.setOnClickListener(view -> {
            if(ll6.getVisibility() == View.VISIBLE) {
                ll6.setVisibility(View.GONE);
                txtPanna6.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            }
            else {
                ll6.setVisibility(View.VISIBLE);
                txtPanna6.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);
            }
        });


        txtPanna7.setOnClickListener(view -> {
            if(ll7.getVisibility() == View.VISIBLE) {
                ll7.setVisibility(View.GONE);
                txtPanna7.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            }
            else {
                ll7.setVisibility(View.VISIBLE);
                txtPanna7.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);
            }
        });


        txtPanna8.setOnClickListener(view -> {
            if(ll8.getVisibility() == View.VISIBLE) {
                ll8.setVisibility(View.GONE);
                txtPanna8.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            }
            else {
                ll8.setVisibility(View.VISIBLE);
                txtPanna8.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);
            }
        });


        txtPanna9.setOnClickListener(view -> {
            if(ll9.getVisibility() == View.VISIBLE) {
                ll9.setVisibility(View.GONE);
                txtPanna9.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_collapse, 0);
            }
            else {
                ll9.setVisibility(View.VISIBLE);
                txtPanna9.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_expand, 0);
            }
        });




        // Each submit refreshes the balance, checks the field, and then debounces before opening
        // the dialog. Validation runs before the debounce, so a rejected entry does not use up the
        // 1.5-second window; the other nine rows do the same with their own index.
        textSubmit0.setOnClickListener(view -> {
            getBalance(user_ids);

            if (validateField(0)) {

                if (!checkEditClick()) {
                    alertDialog(0);
                }
            }

        });


        textSubmit1.setOnClickListener(view -> {
            getBalance(user_ids);

            if (validateField(1)) {

                if (!checkEditClick()) {
                    alertDialog(1);
                }
            }

        });



        textSubmit2.setOnClickListener(view -> {
            getBalance(user_ids);

            if (validateField(2)) {

                if (!checkEditClick()) {
                    alertDialog(2);
                }
            }

        });


        textSubmit3.setOnClickListener(view -> {
            getBalance(user_ids);

            if (validateField(3)) {

                if (!checkEditClick()) {
                    alertDialog(3);
                }
            }

        });


        textSubmit4.setOnClickListener(view -> {
            getBalance(user_ids);

            if (validateField(4)) {

                if (!checkEditClick()) {
                    alertDialog(4);
                }
            }

        });




        textSubmit5.setOnClickListener(view -> {
            getBalance(user_ids);

            if (validateField(5)) {

                if (!checkEditClick()) {
                    alertDialog(5);
                }
            }

        });




        textSubmit6.setOnClickListener(view -> {
            getBalance(user_ids);

            if (validateField(6)) {

                if (!checkEditClick()) {
                    alertDialog(6);
                }
            }

        });




        textSubmit7.setOnClickListener(view -> {
            getBalance(user_ids);

            if (validateField(7)) {

                if (!checkEditClick()) {
                    alertDialog(7);
                }
            }

        });





        textSubmit8.setOnClickListener(view -> {
            getBalance(user_ids);

            if (validateField(8)) {

                if (!checkEditClick()) {
                    alertDialog(8);
                }
            }

        });



        textSubmit9.setOnClickListener(view -> {
            getBalance(user_ids);

            if (validateField(9)) {

                if (!checkEditClick()) {
                    alertDialog(9);
                }
            }

        });


        // Updates the row total on every edit, and an emptied field clears the total instead of
        // leaving the old one. The other nine watchers do the same for their own index.
        edtPoint0.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0)
                    setTotal(edtPoint0, txtTot0);
                else
                    txtTot0.setText("");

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
                if (s.length() > 0)
                    setTotal(edtPoint1, txtTot1);
                else
                    txtTot1.setText("");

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
                if (s.length() > 0)
                    setTotal(edtPoint2, txtTot2);
                else
                    txtTot2.setText("");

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
                if (s.length() > 0)
                    setTotal(edtPoint3, txtTot3);
                else
                    txtTot3.setText("");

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
                if (s.length() > 0)
                    setTotal(edtPoint4, txtTot4);
                else
                    txtTot4.setText("");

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
                if (s.length() > 0)
                    setTotal(edtPoint5, txtTot5);
                else
                    txtTot5.setText("");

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
                if (s.length() > 0)
                    setTotal(edtPoint6, txtTot6);
                else
                    txtTot6.setText("");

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
                if (s.length() > 0)
                    setTotal(edtPoint7, txtTot7);
                else
                    txtTot7.setText("");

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
                if (s.length() > 0)
                    setTotal(edtPoint8, txtTot8);
                else
                    txtTot8.setText("");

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
                if (s.length() > 0)
                    setTotal(edtPoint9, txtTot9);
                else
                    txtTot9.setText("");

            }
        });

    }

    /**
     * Shows points times 12; for example, 25 shows 300. Text that does not parse, such as a lone
     * "-" or a value beyond int range, is caught and leaves the previous total shown. Points above
     * 178,956,970 make the product exceed int range, so it wraps to a negative number.
     */
    private void setTotal(EditText edtPoint, TextView txtTotal) {

        try {
            int intpoint = Integer.parseInt(edtPoint.getText().toString());
            int tot = intpoint * 12;
            txtTotal.setText (String.valueOf(tot));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the point field of row pos (0 to 9). It shows a toast and returns false when the
     * field is empty, below 5 or too large for an int.
     */
    private boolean validateField(int pos) {
        // flg counts the toasts shown. Only one branch runs per call, so flg is 0 or 1 and the
        // result is true only when no toast appeared. The empty check trims but the parse does
        // not, so digits with surrounding spaces fail to parse and are refused through the catch.
        // Negative numbers parse and are refused by the below-5 test.
        int flg = 0;

        try {
            if(pos == 0) {
                // The empty check comes first so parseInt never sees an empty field. A value of 5
                // passes, and 0 to 4 are rejected.
                if (edtPoint0.getText().toString().trim().isEmpty() || (Integer.parseInt(edtPoint0.getText().toString())) < 5) {
                    flg += showToast("Bidding point must be greater than 5");
                }
            } else if(pos == 1) {
                if (edtPoint1.getText().toString().trim().isEmpty() || (Integer.parseInt(edtPoint1.getText().toString())) < 5) {
                    flg += showToast("Bidding point must be greater than 5");
                }
            } else if(pos == 2) {
                if (edtPoint2.getText().toString().trim().isEmpty() || (Integer.parseInt(edtPoint2.getText().toString())) < 5) {
                    flg += showToast("Bidding point must be greater than 5");
                }
            } else if(pos == 3) {
                if (edtPoint3.getText().toString().trim().isEmpty() || (Integer.parseInt(edtPoint3.getText().toString())) < 5) {
                    flg += showToast("Bidding point must be greater than 5");
                }
            } else if(pos == 4) {
                if (edtPoint4.getText().toString().trim().isEmpty() || (Integer.parseInt(edtPoint4.getText().toString())) < 5) {
                    flg += showToast("Bidding point must be greater than 5");
                }
            } else if(pos == 5) {
                if (edtPoint5.getText().toString().trim().isEmpty() || (Integer.parseInt(edtPoint5.getText().toString())) < 5) {
                    flg += showToast("Bidding point must be greater than 5");
                }
            } else if(pos == 6) {
                if (edtPoint6.getText().toString().trim().isEmpty() || (Integer.parseInt(edtPoint6.getText().toString())) < 5) {
                    flg += showToast("Bidding point must be greater than 5");
                }
            } else if(pos == 7) {
                if (edtPoint7.getText().toString().trim().isEmpty() || (Integer.parseInt(edtPoint7.getText().toString())) < 5) {
                    flg += showToast("Bidding point must be greater than 5");
                }
            } else if(pos == 8) {
                if (edtPoint8.getText().toString().trim().isEmpty() || (Integer.parseInt(edtPoint8.getText().toString())) < 5) {
                    flg += showToast("Bidding point must be greater than 5");
                }
            } else if(pos == 9) {
                if (edtPoint9.getText().toString().trim().isEmpty() || (Integer.parseInt(edtPoint9.getText().toString())) < 5) {
                    flg += showToast("Bidding point must be greater than 5");
                }
            }
        } catch (NumberFormatException e) {
            // A number too large for an int is refused the same way.
            flg += showToast("Bidding point must be greater than 5");
        }

        return flg <=0;

    }

    /**
     * Shows the message in the custom alert layout, centred and for the long duration. It always
     * returns 1 so validateField can add each toast to its count.
     */
    private int showToast(String s) {
        LayoutInflater inflater = getLayoutInflater();

        View layout = inflater.inflate(R.layout.success_alert_layout,
                (ViewGroup) findViewById(R.id.toast_layout_root));

        TextView toastTextView = (TextView) layout.findViewById(R.id.textSuccessAlertHeading);
        toastTextView.setText(s);

        final Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
        return 1;
    }

    /**
     * Registered only on the session spinner. It re-reads both cached labels, so spinnerGetNumber
     * is also refreshed whenever a session selection is reported.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        spinnerGetText = spinner.getSelectedItem().toString();
        spinnerGetNumber = spinnerNumber.getSelectedItem().toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


}
