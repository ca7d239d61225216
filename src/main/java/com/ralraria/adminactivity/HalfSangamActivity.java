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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralraria.Api.ApiServices;
import com.ralraria.Model.BalanceModel;
import com.ralraria.Model.OpenCloseModel;
import com.ralraria.Model.PointDataModel;
import com.ralraria.Model.SendDataModel;
import com.ralraria.R;
import com.ralraria.activity.NavigationDrawerActivity;
import com.ralraria.adapter.HalfSangamAdapter;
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
 * Half sangam bets (an open patti with a close ank): each "Add" stores a row in the local sangam
 * table and lists it; "Submit" confirms the listed rows and saves them.
 */
public class HalfSangamActivity extends AppCompatActivity {

    EditText editTextOpenPana, editTextClose, editTextPoints;
    RecyclerView recyclerView;
    TextView textHalfSangamBalance, textGameName;
    String GameName, GameId, open_close;
    String user_ids = "";
    private DataBaseHelper dataBaseHelper;

    /**
     * A patti is three digits written ascending with 0 counted as 10: "127", "190", "112", "100",
     * "000" are pattis; "019" and "910" are not.
     */
    public static boolean isPatti(String text) {
        if (!text.matches("\\d{3}")) {
            return false;
        }
        int[] rank = new int[3];
        for (int i = 0; i < 3; i++) {
            rank[i] = text.charAt(i) == '0' ? 10 : text.charAt(i) - '0';
        }
        return rank[0] <= rank[1] && rank[1] <= rank[2];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_half_sangam);

        findViewById(R.id.back_imageview).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.menuHome).setOnClickListener(v -> switchTo(NavigationDrawerActivity.class));
        findViewById(R.id.menuRightRefresh).setOnClickListener(v -> switchTo(HalfSangamActivity.class));

        SharedPreferences sharedPreferences = getSharedPreferences("myKey", MODE_PRIVATE);
        GameName = sharedPreferences.getString("gameName", "");
        GameId = sharedPreferences.getString("gameId", "");
        open_close = sharedPreferences.getString("open_close", "");
        checkgametimestatus(GameId);

        textGameName = findViewById(R.id.textGameName);
        textGameName.setText(GameName);
        textHalfSangamBalance = findViewById(R.id.textHalfSangamBalance);
        user_ids = new UserSessionManager(getBaseContext()).getUserDetails().get("userid");
        getBalance(user_ids);

        // The local table starts empty on every visit.
        dataBaseHelper = new DataBaseHelper(this);
        dataBaseHelper.clearData();

        editTextOpenPana = findViewById(R.id.editTextOpenPana);
        editTextClose = findViewById(R.id.editTextClose);
        editTextPoints = findViewById(R.id.editTextPoints);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.buttonAdd).setOnClickListener(v -> addSangam());
        findViewById(R.id.buttonSubmit).setOnClickListener(v -> submit());
    }

    private void addSangam() {
        String open = editTextOpenPana.getText().toString().trim();
        String close = editTextClose.getText().toString().trim();
        String point = editTextPoints.getText().toString().trim();
        if (!isPatti(open)) {
            showMessage("Invalid open patti");
        } else if (!close.matches("\\d")) {
            showMessage("Close ank must be one digit, 0 to 9");
        } else if (!point.matches("\\d{1,5}") || Integer.parseInt(point) < 5) {
            showMessage("Bidding point must be greater than 5");
        } else {
            OpenCloseModel model = new OpenCloseModel();
            model.setOpenPana(open);
            model.setCloseSingle(close);
            model.setPoint(String.valueOf(Integer.parseInt(point)));
            dataBaseHelper.addSangam(model);
            editTextOpenPana.getText().clear();
            editTextClose.getText().clear();
            editTextPoints.getText().clear();
            recyclerView.setAdapter(new HalfSangamAdapter(this, dataBaseHelper.getSangamData()));
        }
    }

    private void submit() {
        final ArrayList<OpenCloseModel> rows = dataBaseHelper.getSangamData();
        final ArrayList<PointDataModel> lines = new ArrayList<>();
        for (OpenCloseModel row : rows) {
            lines.add(new PointDataModel(row.getOpenPana() + "-" + row.getCloseSingle(), Integer.parseInt(row.getPoint()), open_close));
        }
        if (lines.isEmpty()) {
            showMessage("Bidding point must be greater than 5");
            return;
        }
        new CustomDialog(this, new ArrayList<>(lines), new CustomDialog.OnClickListner() {
            @Override
            public void onClickSave(ArrayList<PointDataModel> pointDataList) {
                // Send the rows whose line was kept in the dialog (a tapped line is dropped).
                ArrayList<OpenCloseModel> kept = new ArrayList<>();
                for (int i = 0; i < rows.size(); i++) {
                    if (pointDataList.contains(lines.get(i))) {
                        kept.add(rows.get(i));
                    }
                }
                sendSavedData(new Gson().toJson(kept));
            }

            @Override
            public void onClickCancle() {
                switchTo(HalfSangamActivity.class);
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
        api.sendSavedHalfSangamData(arrayData, user_ids, GameId).enqueue(new Callback<SendDataModel>() {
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
                        switchTo(HalfSangamActivity.class);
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
                    textHalfSangamBalance.setText(response.body().getBalance());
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
