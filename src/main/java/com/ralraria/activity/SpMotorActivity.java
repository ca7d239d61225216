package com.ralraria.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralraria.Api.ApiServices;
import com.ralraria.Model.BalanceModel;
import com.ralraria.Model.SendDataModel;
import com.ralraria.R;
import com.ralraria.adminactivity.MilanNightActivity;
import com.ralraria.modeladmin.GameModel;
import com.ralraria.utils.PattiUtils;
import com.ralraria.utils.UserSessionManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * SP Motor bet: the user types digits without repeats, and the bet covers every single patti made
 * of three of them, each at the given points. Sent to save_spmotor (save_spmotor_star for a Star
 * slot) with bid_on = the digits and JSON = the pattis.
 */
public class SpMotorActivity extends AppCompatActivity implements TextWatcher {

    private EditText editTextDigits, editTextPoints;
    private TextView textBalance, textNumbers, txtTotal;
    private String GameName, GameId, open_close, saveApi, timeSlot, user_ids, balance = "";
    private ArrayList<String> numbers = new ArrayList<>();
    private ApiServices api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sp_motor);

        SharedPreferences sharedPreferences = getSharedPreferences("myKey", Context.MODE_PRIVATE);
        GameName = sharedPreferences.getString("gameName", "");
        GameId = sharedPreferences.getString("gameId", "");
        open_close = sharedPreferences.getString("open_close", "");
        saveApi = sharedPreferences.getString("saveApi", "");
        timeSlot = sharedPreferences.getString("timeSlot", "");
        user_ids = new UserSessionManager(getBaseContext()).getUserDetails().get("userid");

        api = new Retrofit.Builder()
                .baseUrl(ApiServices.BASE_USERURL)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .build()
                .create(ApiServices.class);

        /* Star slots are not checked against the game's open/close time. */
        if (!saveApi.equals("saveStar")) {
            checkgametimestatus(GameId);
        }

        ((TextView) findViewById(R.id.textGameName)).setText(GameName);
        ((TextView) findViewById(R.id.textSession)).setText(open_close);
        textBalance = findViewById(R.id.textBalance);
        textNumbers = findViewById(R.id.textNumbers);
        txtTotal = findViewById(R.id.txtTotal);
        editTextDigits = findViewById(R.id.editTextDigits);
        editTextPoints = findViewById(R.id.editTextPoints);
        editTextDigits.addTextChangedListener(this);
        editTextPoints.addTextChangedListener(this);

        findViewById(R.id.back_imageview).setOnClickListener(v -> opnPage(MilanNightActivity.class));
        findViewById(R.id.menuHome).setOnClickListener(v -> opnPage(NavigationDrawerActivity.class));
        findViewById(R.id.menuRightRefresh).setOnClickListener(v -> opnPage(SpMotorActivity.class));
        findViewById(R.id.buttonSubmit).setOnClickListener(v -> validation());

        getBalance(user_ids);
    }

    /** Works out the pattis and the cost from the two fields and shows them. */
    private int update() {
        numbers = PattiUtils.spMotor(editTextDigits.getText().toString().trim());
        int point = 0;
        try {
            point = Integer.parseInt(editTextPoints.getText().toString().trim());
        } catch (NumberFormatException e) {
            // empty points count as 0
        }
        textNumbers.setText(TextUtils.join("  ", numbers));
        txtTotal.setText(String.valueOf(point * numbers.size()));
        return point;
    }

    private void validation() {
        int point = update();
        if (point < 5) {
            showToast(R.layout.success_alert_layout, "Bidding point must be greater than 5");
        } else if (numbers.isEmpty()) {
            showToast(R.layout.success_alert_layout, "No patti can be made from these digits");
        } else {
            getBalance(user_ids);
            String bidOn = editTextDigits.getText().toString().trim();
            String json = new Gson().toJson(numbers);
            new AlertDialog.Builder(this)
                    .setTitle(GameName)
                    .setMessage("Total Pattis: " + numbers.size() + "\nTotal Amount: " + point * numbers.size()
                            + "\nBalance: " + balance)
                    .setPositiveButton("Submit", (dialog, which) -> sendSavedData(bidOn, String.valueOf(point), json))
                    .setNegativeButton("Cancel", null)
                    .show();
        }
    }

    private void sendSavedData(String bidOn, String point, String json) {
        Call<SendDataModel> call;
        if (saveApi.equals("saveStar")) {
            call = api.sendSavedSpMotorData(user_ids, GameId, bidOn, point, open_close, json, timeSlot);
        } else {
            call = api.sendSavedSpMotorData(user_ids, GameId, bidOn, point, open_close, json);
        }
        call.enqueue(new Callback<SendDataModel>() {
            @Override
            public void onResponse(Call<SendDataModel> call, Response<SendDataModel> response) {
                if (response.code() == 200 && response.body() != null) {
                    if ("1".equals(response.body().getStatus())) {
                        showToast(R.layout.rightsuccess_alert_layout, response.body().getMesg());
                        opnPage(SpMotorActivity.class);
                    } else {
                        showToast(R.layout.success_alert_layout, response.body().getMesg());
                    }
                }
            }

            @Override
            public void onFailure(Call<SendDataModel> call, Throwable t) {
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Leaves for the drawer when the server says the game is closed. */
    private void checkgametimestatus(String game_id) {
        api.checkgametimestatus(game_id).enqueue(new Callback<GameModel>() {
            @Override
            public void onResponse(Call<GameModel> call, Response<GameModel> response) {
                if (response.code() == 200 && response.body() != null && "off".equals(response.body().getTime())) {
                    startActivity(new Intent(SpMotorActivity.this, NavigationDrawerActivity.class));
                }
            }

            @Override
            public void onFailure(Call<GameModel> call, Throwable t) {
                call.cancel();
            }
        });
    }

    private void getBalance(String user_ids) {
        api.getBalance(user_ids).enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
                if (response.code() == 200 && response.body() != null) {
                    balance = response.body().getBalance();
                    textBalance.setText(balance);
                }
            }

            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                call.cancel();
            }
        });
    }

    private void showToast(int layoutId, String message) {
        View layout = getLayoutInflater().inflate(layoutId, (ViewGroup) findViewById(R.id.toast_layout_root));
        ((TextView) layout.findViewById(R.id.textSuccessAlertHeading)).setText(message);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    /** Opens a page without animation and closes this one (back, home and refresh). */
    private void opnPage(Class<?> page) {
        Intent i = new Intent(this, page);
        finish();
        overridePendingTransition(0, 0);
        startActivity(i);
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        opnPage(MilanNightActivity.class);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        update();
    }
}
