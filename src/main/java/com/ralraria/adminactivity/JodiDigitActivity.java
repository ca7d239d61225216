package com.ralraria.adminactivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.ralraria.adapter.JodiDigitAdapter;
import com.ralraria.constants.DataBaseHelper;
import com.ralraria.dialog.CustomDialog;
import com.ralraria.modeladmin.GameModel;
import com.ralraria.utils.UserSessionManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Jodi bets (00 to 99): each "Add" stores a jodi with its points in the local table and lists it;
 * "Submit" confirms the listed jodis and saves them. King Bazar's Jodi tile ("saveApi" = "new")
 * saves through its own endpoint.
 */
public class JodiDigitActivity extends AppCompatActivity {

    EditText editTextDigits, editTextPoints;
    ListView show_list;
    TextView textJodiDigitBalance, textGameName;
    String GameName, GameId, open_close, isBazarGame, saveApi;
    String user_ids = "";
    private DataBaseHelper dataBaseHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jodi_digit);

        findViewById(R.id.back_imageview).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.menuHome).setOnClickListener(v -> switchTo(NavigationDrawerActivity.class));
        findViewById(R.id.menuRightRefresh).setOnClickListener(v -> switchTo(JodiDigitActivity.class));

        SharedPreferences sharedPreferences = getSharedPreferences("myKey", MODE_PRIVATE);
        GameName = sharedPreferences.getString("gameName", "");
        GameId = sharedPreferences.getString("gameId", "");
        open_close = sharedPreferences.getString("open_close", "");
        isBazarGame = sharedPreferences.getString("isBazarGame", "");
        saveApi = sharedPreferences.getString("saveApi", "");
        checkgametimestatus(GameId);

        textGameName = findViewById(R.id.textGameName);
        textGameName.setText(GameName);
        textJodiDigitBalance = findViewById(R.id.textJodiDigitBalance);
        user_ids = new UserSessionManager(getBaseContext()).getUserDetails().get("userid");
        getBalance(user_ids);

        // The local table starts empty on every visit.
        dataBaseHelper = new DataBaseHelper(this);
        dataBaseHelper.clearData();

        editTextDigits = findViewById(R.id.editTextDigits);
        editTextPoints = findViewById(R.id.editTextPoints);
        show_list = findViewById(R.id.show_list);
        findViewById(R.id.buttonAdd).setOnClickListener(v -> addJodi());
        findViewById(R.id.buttonSubmit).setOnClickListener(v -> submit());
    }

    private void addJodi() {
        String digit = editTextDigits.getText().toString().trim();
        String point = editTextPoints.getText().toString().trim();
        if (!digit.matches("\\d{2}")) {
            showMessage("Jodi must be two digits, 00 to 99");
        } else if (!point.matches("\\d{1,5}") || Integer.parseInt(point) < 5) {
            showMessage("Bidding point must be greater than 5");
        } else {
            RegistrationDataModel regDmodel = new RegistrationDataModel();
            regDmodel.setDigit(digit);
            regDmodel.setPoint(String.valueOf(Integer.parseInt(point)));
            regDmodel.setGame_status(open_close);
            dataBaseHelper.addRegistrationData(regDmodel);
            editTextDigits.getText().clear();
            editTextPoints.getText().clear();
            show_list.setAdapter(new JodiDigitAdapter(this, dataBaseHelper.getRegistrationData()));
        }
    }

    private void submit() {
        ArrayList<PointDataModel> list = new ArrayList<>();
        for (RegistrationDataModel row : dataBaseHelper.getRegistrationData()) {
            list.add(new PointDataModel(row.getDigit(), Integer.parseInt(row.getPoint()), open_close));
        }
        if (list.isEmpty()) {
            showMessage("Bidding point must be greater than 5");
            return;
        }
        new CustomDialog(this, list, new CustomDialog.OnClickListner() {
            @Override
            public void onClickSave(ArrayList<PointDataModel> pointDataList) {
                sendSavedData(new Gson().toJson(pointDataList));
            }

            @Override
            public void onClickCancle() {
                switchTo(JodiDigitActivity.class);
            }
        }).show();
    }

    private void sendSavedData(String arrayData) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Gson gson = new GsonBuilder().setLenient().create();
        ApiServices api = new Retrofit.Builder()
                .baseUrl(ApiServices.BASE_USERURL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build().create(ApiServices.class);
        Call<SendDataModel> call;
        if (saveApi.equals("new")) {
            call = api.sendKingJodiSavedData(arrayData, user_ids, GameId);
        } else {
            call = api.sendSavedJodiData(arrayData, user_ids, GameId);
        }
        call.enqueue(new Callback<SendDataModel>() {
            @Override
            public void onResponse(Call<SendDataModel> call, Response<SendDataModel> response) {
                progressDialog.dismiss();
                if (response.code() == 200 && response.body() != null) {
                    View layout = getLayoutInflater().inflate(R.layout.rightsuccess_alert_layout,
                            (ViewGroup) findViewById(R.id.toast_layout_root));
                    TextView toastTextView = layout.findViewById(R.id.textSuccessAlertHeading);
                    toastTextView.setText(response.body().getMesg());
                    final Toast toast = new Toast(getApplicationContext());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setView(layout);
                    toast.show();
                    new Handler().postDelayed(toast::cancel, 2000);
                    // Only a saved bet reloads the screen (fresh balance, empty table).
                    if ("1".equals(response.body().getStatus())) {
                        switchTo(JodiDigitActivity.class);
                    }
                }
            }

            @Override
            public void onFailure(Call<SendDataModel> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showMessage(String text) {
        View layout = getLayoutInflater().inflate(R.layout.success_alert_layout,
                (ViewGroup) findViewById(R.id.toast_layout_root));
        TextView textView = layout.findViewById(R.id.textSuccessAlertHeading);
        textView.setText(text);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    private void checkgametimestatus(String game_id) {
        ApiServices api = new Retrofit.Builder()
                .baseUrl(ApiServices.BASE_USERURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiServices.class);
        // Bazar games (King Bazar) have their own time check.
        Call<GameModel> call = isBazarGame.equals("") ? api.checkgametimestatus(game_id) : api.checkgametimestatusbazar(game_id);
        call.enqueue(new Callback<GameModel>() {
            @Override
            public void onResponse(Call<GameModel> call, Response<GameModel> response) {
                // A closed game leaves the bet screen for home.
                if (response.code() == 200 && response.body() != null && "off".equals(response.body().getTime())) {
                    switchTo(NavigationDrawerActivity.class);
                }
            }

            @Override
            public void onFailure(Call<GameModel> call, Throwable t) {
                call.cancel();
            }
        });
    }

    private void getBalance(String user_ids) {
        ApiServices api = new Retrofit.Builder()
                .baseUrl(ApiServices.BASE_USERURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiServices.class);
        api.getBalance(user_ids).enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
                if (response.code() == 200 && response.body() != null) {
                    textJodiDigitBalance.setText(response.body().getBalance());
                }
            }

            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /** Opens the given screen in place of this one, without animation. */
    private void switchTo(Class<?> target) {
        Intent i = new Intent(this, target);
        finish();
        overridePendingTransition(0, 0);
        startActivity(i);
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        switchTo(isBazarGame.equals("king") ? KingBazarGameActivity.class : MilanNightActivity.class);
    }
}
