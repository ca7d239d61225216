/*
 * Base of the bet screens. onCreate inflates the subclass's layout, reads the chosen game from the
 * "myKey" preferences and the user id from the session, builds the Retrofit client and wires the
 * header. It then checks the game time unless on a Star slot, and fetches the balance. Subclasses
 * build their bet and hand the request to sendSavedData, which shows a blocking progress dialog,
 * toasts the server's message and restarts the screen only on a saved bet. Every page change goes
 * through opnPage, which finishes this screen first and suppresses the animations.
 */
package com.ralraria.adminactivity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.GsonBuilder;
import com.ralraria.Api.ApiServices;
import com.ralraria.Model.BalanceModel;
import com.ralraria.Model.SendDataModel;
import com.ralraria.R;
import com.ralraria.activity.NavigationDrawerActivity;
import com.ralraria.modeladmin.GameModel;
import com.ralraria.utils.UserSessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * What the bet screens share: the game details in "myKey", the header (back, home, refresh), the
 * balance, the game-time check (none on a Star slot), the toasts and the restart after a saved bet.
 */
public abstract class BetActivity extends AppCompatActivity {

    /**
     * layout goes to setContentView and balanceId names the TextView that getBalance fills; both
     * come from the subclass constructor.
     */
    private final int layout, balanceId;
    /**
     * Filled in onCreate. Every value read from "myKey" falls back to "" when the key is missing,
     * so star() is then false and the subclasses' equals checks still work; balance stays "" until
     * getBalance answers.
     */
    protected String GameName, GameId, saveApi, timeSlot, isBazarGame, user_ids, balance = "";
    /** Read by the patti tab fragments as the session of each bet line. */
    public String open_close;
    protected ApiServices api;
    private TextView textBalance;

    protected BetActivity(int layout, int balanceId) {
        this.layout = layout;
        this.balanceId = balanceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);

        SharedPreferences sharedPreferences = getSharedPreferences("myKey", MODE_PRIVATE);
        GameName = sharedPreferences.getString("gameName", "");
        GameId = sharedPreferences.getString("gameId", "");
        open_close = sharedPreferences.getString("open_close", "");
        saveApi = sharedPreferences.getString("saveApi", "");
        timeSlot = sharedPreferences.getString("timeSlot", "");
        isBazarGame = sharedPreferences.getString("isBazarGame", "");
        user_ids = new UserSessionManager(getBaseContext()).getUserDetails().get("userid");
        // The lenient Gson converter lets the client accept loosely formed JSON replies; each
        // screen builds its own client on BASE_USERURL.
        api = new Retrofit.Builder()
                .baseUrl(ApiServices.BASE_USERURL)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()))
                .build().create(ApiServices.class);

        findViewById(R.id.back_imageview).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.menuHome).setOnClickListener(v -> opnPage(NavigationDrawerActivity.class));
        findViewById(R.id.menuRightRefresh).setOnClickListener(v -> restart());
        ((TextView) findViewById(R.id.textGameName)).setText(GameName);
        // Looked up after setContentView so the subclass's balance id resolves in its own layout.
        textBalance = findViewById(balanceId);

        // A Star slot carries its own time slot, so only the other games are checked.
        if (!star()) {
            checkgametimestatus();
        }
        getBalance();
    }

    /** A Star slot (StarLineBazarGameListAdapter stores saveApi "saveStar"). */
    protected boolean star() {
        return saveApi.equals("saveStar");
    }

    /** The game's time request. */
    protected Call<GameModel> gameTime(ApiServices info) {
        return info.checkgametimestatus(GameId);
    }

    /** Leaves for home when the server says the game is closed. */
    private void checkgametimestatus() {
        // gameTime lets a subclass choose the request, as JodiDigitActivity does for bazar games.
        // Only an answer of "off" leaves the screen; any other time, an error code or a failure
        // keeps it open.
        gameTime(api).enqueue(new Callback<GameModel>() {
            @Override
            public void onResponse(Call<GameModel> call, Response<GameModel> response) {
                if (response.code() == 200 && response.body() != null && "off".equals(response.body().getTime())) {
                    opnPage(NavigationDrawerActivity.class);
                }
            }

            @Override
            public void onFailure(Call<GameModel> call, Throwable t) {
                call.cancel();
            }
        });
    }

    protected void getBalance() {
        // The balance field keeps the last value shown; a non-200 reply or a failure leaves both
        // the field and the text unchanged.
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

    /** Sends a bet; only a saved one restarts the screen (fresh balance, empty fields). */
    protected void sendSavedData(Call<SendDataModel> call) {
        // It is not cancelable, so the user cannot tap again while the request runs; both
        // callbacks dismiss it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        call.enqueue(new Callback<SendDataModel>() {
            @Override
            public void onResponse(Call<SendDataModel> call, Response<SendDataModel> response) {
                progressDialog.dismiss();
                if (response.code() == 200 && response.body() != null) {
                    // Status "1" picks the success layout and restarts. Any other status shows the
                    // server's message in the other layout and keeps the entered bet on screen. A
                    // non-200 or empty reply only closes the dialog.
                    boolean saved = "1".equals(response.body().getStatus());
                    showToast(saved ? R.layout.rightsuccess_alert_layout : R.layout.success_alert_layout,
                            response.body().getMesg(), Toast.LENGTH_LONG);
                    if (saved) {
                        restart();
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

    /** Shows the text in one of the app's toast layouts. */
    protected void showToast(int layoutId, String message, int duration) {
        View layout = getLayoutInflater().inflate(layoutId, (ViewGroup) findViewById(R.id.toast_layout_root));
        ((TextView) layout.findViewById(R.id.textSuccessAlertHeading)).setText(message);
        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.setView(layout);
        toast.show();
    }

    protected void showMessage(String text) {
        showToast(R.layout.success_alert_layout, text, Toast.LENGTH_LONG);
    }

    /** Opens a page without animation and closes this one (back, home and refresh). */
    protected void opnPage(Class<?> page) {
        Intent i = new Intent(this, page);
        // finish runs before startActivity, and the zero transitions on both sides make the swap
        // look like an in-place reload, which restart relies on.
        finish();
        overridePendingTransition(0, 0);
        startActivity(i);
        overridePendingTransition(0, 0);
    }

    /** Reopens this screen. */
    protected void restart() {
        // getClass gives the running subclass, so each bet screen reopens itself and its onCreate
        // runs again. On the jodi and sangam screens this also empties the local table.
        opnPage(getClass());
    }

    @Override
    public void onBackPressed() {
        // Back leads to MilanNightActivity unless a subclass overrides it, as JodiDigitActivity
        // does.
        opnPage(MilanNightActivity.class);
    }
}
