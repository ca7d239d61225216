package com.ralraria.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralraria.Api.ApiServices;
import com.ralraria.Model.BalanceModel;
import com.ralraria.Model.PointDataModel;
import com.ralraria.Model.SendDataModel;
import com.ralraria.R;
import com.ralraria.adminactivity.MilanNightActivity;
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
 * Red Jodi bet: a points field for each of the 20 red jodis (two digits equal or 5 apart), each
 * field tagged with its jodi in the layout. The filled fields become PointDataModel rows, are
 * confirmed in CustomDialog and are sent to save_red_jodi as one JSON array (an open-session bet:
 * no Star slot). The cost is the sum of the points.
 */
public class RedJodiActivity extends AppCompatActivity implements TextWatcher {

    private final ArrayList<EditText> edts = new ArrayList<>();
    private TextView textBalance, txtTotal;
    private String GameName, GameId, open_close, user_ids;
    private ApiServices api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_jodi);

        SharedPreferences sharedPreferences = getSharedPreferences("myKey", Context.MODE_PRIVATE);
        GameName = sharedPreferences.getString("gameName", "");
        GameId = sharedPreferences.getString("gameId", "");
        open_close = sharedPreferences.getString("open_close", "");
        user_ids = new UserSessionManager(getBaseContext()).getUserDetails().get("userid");

        api = new Retrofit.Builder()
                .baseUrl(ApiServices.BASE_USERURL)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .build()
                .create(ApiServices.class);

        checkgametimestatus(GameId);

        ((TextView) findViewById(R.id.textGameName)).setText(GameName);
        textBalance = findViewById(R.id.textBalance);
        txtTotal = findViewById(R.id.txtTotal);
        ViewGroup gridRedJodi = findViewById(R.id.gridRedJodi);
        for (int i = 0; i < gridRedJodi.getChildCount(); i++) {
            if (gridRedJodi.getChildAt(i) instanceof EditText) {
                EditText edt = (EditText) gridRedJodi.getChildAt(i);
                edt.addTextChangedListener(this);
                edts.add(edt);
            }
        }

        findViewById(R.id.back_imageview).setOnClickListener(v -> opnPage(MilanNightActivity.class));
        findViewById(R.id.menuHome).setOnClickListener(v -> opnPage(NavigationDrawerActivity.class));
        findViewById(R.id.menuRightRefresh).setOnClickListener(v -> opnPage(RedJodiActivity.class));
        findViewById(R.id.buttonSubmit).setOnClickListener(v -> validation());

        getBalance(user_ids);
    }

    /** One PointDataModel per filled field, in layout order, labelled with the field's jodi. */
    private ArrayList<PointDataModel> addData() {
        ArrayList<PointDataModel> list = new ArrayList<>();
        for (EditText edt : edts) {
            String point = edt.getText().toString().trim();
            if (!point.isEmpty()) {
                list.add(new PointDataModel((String) edt.getTag(), Integer.parseInt(point), open_close));
            }
        }
        return list;
    }

    /** Refuses an empty bet or any filled field under 5 points, else confirms in CustomDialog. */
    private void validation() {
        ArrayList<PointDataModel> list = addData();
        boolean refused = list.isEmpty();
        for (PointDataModel pointDataModel : list) {
            refused |= pointDataModel.getPoint() < 5;
        }
        if (refused) {
            showToast(R.layout.success_alert_layout, "Bidding point must be greater than 5");
            return;
        }
        new CustomDialog(this, list, new CustomDialog.OnClickListner() {
            @Override
            public void onClickSave(ArrayList<PointDataModel> pointDataList) {
                sendSavedData(new Gson().toJson(pointDataList));
            }

            @Override
            public void onClickCancle() {
                // The entered points stay for another try.
            }
        }).show();
    }

    private void sendSavedData(String json) {
        api.sendSavedRedJodiData(json, user_ids, GameId).enqueue(new Callback<SendDataModel>() {
            @Override
            public void onResponse(Call<SendDataModel> call, Response<SendDataModel> response) {
                if (response.code() == 200 && response.body() != null) {
                    if ("1".equals(response.body().getStatus())) {
                        showToast(R.layout.rightsuccess_alert_layout, response.body().getMesg());
                        opnPage(RedJodiActivity.class);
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
                    startActivity(new Intent(RedJodiActivity.this, NavigationDrawerActivity.class));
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
                    textBalance.setText(response.body().getBalance());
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
        int sum = 0;
        for (PointDataModel pointDataModel : addData()) {
            sum += pointDataModel.getPoint();
        }
        txtTotal.setText(String.valueOf(sum));
    }
}
