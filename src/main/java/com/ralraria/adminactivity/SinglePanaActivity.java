package com.ralraria.adminactivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralraria.Api.ApiServices;
import com.ralraria.Model.BalanceModel;
import com.ralraria.Model.PointDataModel;
import com.ralraria.Model.SendDataModel;
import com.ralraria.R;
import com.ralraria.activity.NavigationDrawerActivity;
import com.ralraria.adapter.SinglePattiAdapter;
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
 * Single patti bets: ten tabs (ZeroFragment…NineFragment), one per ank, each listing that ank's
 * 12 single pattis. A tab hands its filled rows to sendData(), which confirms and saves them.
 */
public class SinglePanaActivity extends AppCompatActivity {

    TextView textSinglePanaBalance, textGameName;
    String GameName, GameId, saveApi, timeSlot;
    String user_ids = "";
    /** Read by the tab fragments as the session of each bet line. */
    public String open_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_pana);

        findViewById(R.id.back_imageview).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.menuHome).setOnClickListener(v -> switchTo(NavigationDrawerActivity.class));
        findViewById(R.id.menuRightRefresh).setOnClickListener(v -> switchTo(SinglePanaActivity.class));

        SharedPreferences sharedPreferences = getSharedPreferences("myKey", MODE_PRIVATE);
        GameName = sharedPreferences.getString("gameName", "");
        GameId = sharedPreferences.getString("gameId", "");
        open_close = sharedPreferences.getString("open_close", "");
        saveApi = sharedPreferences.getString("saveApi", "");
        timeSlot = sharedPreferences.getString("timeSlot", "");

        // A Star slot carries its own time slot, so only the other games are checked.
        if (!saveApi.equals("saveStar")) {
            checkgametimestatus(GameId);
        }

        textGameName = findViewById(R.id.textGameName);
        textGameName.setText(GameName);
        textSinglePanaBalance = findViewById(R.id.textSinglePanaBalance);
        user_ids = new UserSessionManager(getBaseContext()).getUserDetails().get("userid");
        getBalance(user_ids);

        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new SinglePattiAdapter(this, getSupportFragmentManager(), 10));
    }

    /** Called by the tab fragments when a field is below 5 or all are blank. */
    public void showToast() {
        View layout = getLayoutInflater().inflate(R.layout.success_alert_layout,
                (ViewGroup) findViewById(R.id.toast_layout_root));
        TextView textView = layout.findViewById(R.id.textSuccessAlertHeading);
        textView.setText("Bidding point must be greater than 5 ");
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /** Called by the tab fragments with their filled rows: confirm, then save. */
    public void sendData(ArrayList<PointDataModel> list) {
        new CustomDialog(this, list, new CustomDialog.OnClickListner() {
            @Override
            public void onClickSave(ArrayList<PointDataModel> pointDataList) {
                sendSavedData(new Gson().toJson(pointDataList));
            }

            @Override
            public void onClickCancle() {
                switchTo(SinglePanaActivity.class);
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
        if (saveApi.equals("saveStar")) {
            call = api.sendSavedSinglePanaData(arrayData, user_ids, GameId, timeSlot);
        } else {
            call = api.sendSavedSinglePanaData(arrayData, user_ids, GameId);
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
                    // Only a saved bet reloads the screen (fresh balance, empty fields).
                    if ("1".equals(response.body().getStatus())) {
                        switchTo(SinglePanaActivity.class);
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

    private void checkgametimestatus(String game_id) {
        ApiServices api = new Retrofit.Builder()
                .baseUrl(ApiServices.BASE_USERURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(ApiServices.class);
        api.checkgametimestatus(game_id).enqueue(new Callback<GameModel>() {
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
                    textSinglePanaBalance.setText(response.body().getBalance());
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
        switchTo(MilanNightActivity.class);
    }
}
