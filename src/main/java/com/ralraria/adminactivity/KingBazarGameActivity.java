/*
 * Shows one game chosen earlier: its name, result and close time come from the "myKey"
 * preferences, and the user's balance is fetched from the server in getBalance. Three tiles lead
 * on to further screens, and each tile first stores a mode string under "saveApi" in the same
 * preferences before it starts the next activity. The back arrow and system back replace this
 * screen with BazarGameActivity, the home icon replaces it with NavigationDrawerActivity, and
 * refresh recreates it.
 */
package com.ralraria.adminactivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ralraria.Api.ApiServices;
import com.ralraria.Model.BalanceModel;
import com.ralraria.R;
import com.ralraria.activity.NavigationDrawerActivity;
import com.ralraria.utils.UserSessionManager;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class KingBazarGameActivity extends AppCompatActivity {

    ImageView back_imageview, menuRightRefresh, menuHome;
    Context mContext;
    /**
     * Filled in onCreate from the session's "userid" entry; starts as an empty string.
     */
    String user_ids = "";
    TextView milanGetBalance, textGameName, textResult, textOpenTime;
    private UserSessionManager sessionManager;
    String gameName;
    String result;
    String closeTime;
    String balance;
    LinearLayout llFirst, llSecond, llJodi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_king_bazzar_game);
        mContext = this;
        textGameName = findViewById(R.id.textGameName);
        textResult = findViewById(R.id.textResult);
        textOpenTime = findViewById(R.id.textOpenTime);

        back_imageview = (ImageView) findViewById(R.id.back_imageview);
        back_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBackPage();
            }
        });

        menuRightRefresh = (ImageView) findViewById(R.id.menuRightRefresh);
        menuHome = (ImageView) findViewById(R.id.menuHome);
        menuHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home skips the market list and goes straight to NavigationDrawerActivity,
                // finishing this screen first.
                Intent i = new Intent(KingBazarGameActivity.this, NavigationDrawerActivity.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(i);
                overridePendingTransition(0, 0);
            }
        });
        menuRightRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh finishes and restarts this activity, so onCreate reads the stored game
                // details again and requests the balance again.
                Intent i = new Intent(KingBazarGameActivity.this, KingBazarGameActivity.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(i);
                overridePendingTransition(0, 0);
            }
        });

        sessionManager = new UserSessionManager(getBaseContext());
        HashMap<String, String> user = sessionManager.getUserDetails();
        user_ids = user.get("userid");
        milanGetBalance = findViewById(R.id.milanGetBalance);
        llFirst = findViewById(R.id.llFirst);
        llSecond = findViewById(R.id.llSecond);
        llJodi = findViewById(R.id.llJodi);
        llFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // apply updates the in-memory preferences at once and writes to disk later, so the
                // value can already be read when SignleDigitActivity starts.
                SharedPreferences sharedPref = getSharedPreferences("myKey", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                // Both "first" and "second" open SignleDigitActivity, and only this stored value
                // tells the two apart.
                editor.putString("saveApi", "first");
                editor.apply();
                Intent intent = new Intent(KingBazarGameActivity.this, SignleDigitActivity.class);
                startActivity(intent);
            }
        });
        llSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPref = getSharedPreferences("myKey", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("saveApi", "second");
                editor.apply();
                Intent intent = new Intent(KingBazarGameActivity.this, SignleDigitActivity.class);
                startActivity(intent);
            }
        });
        llJodi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPref = getSharedPreferences("myKey", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                // The Jodi tile stores "new" and opens JodiDigitActivity instead.
                editor.putString("saveApi", "new");
                editor.apply();
                Intent intent = new Intent(KingBazarGameActivity.this, JodiDigitActivity.class);
                startActivity(intent);
            }
        });
        // Missing keys fall back to empty strings, so the labels stay blank rather than failing
        // when nothing was stored.
        SharedPreferences sharedPreferences = getSharedPreferences("myKey", Context.MODE_PRIVATE);
        gameName = sharedPreferences.getString("gameName", "");
        result = sharedPreferences.getString("gameResult", "");
        closeTime = sharedPreferences.getString("closeTime", "");
        textGameName.setText(gameName);
        textResult.setText(result);
        // The stored close time goes into the view named textOpenTime.
        textOpenTime.setText(closeTime);
        getBalance(user_ids);
        setTitle(null);

    }

    /**
     * Starts a new BazarGameActivity, whose onCreate reloads the game list, and finishes this one
     * so that back does not return here.
     */
    private void openBackPage() {
        Intent i = new Intent(KingBazarGameActivity.this, BazarGameActivity.class);
        finish();
        overridePendingTransition(0, 0);
        startActivity(i);
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        openBackPage();
    }

    /**
     * Builds its own Retrofit client for BASE_USERURL with Gson and requests the balance for the
     * given user id asynchronously; on Android, Retrofit runs the callback on the main thread, so
     * it can set the TextView directly.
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
                    // Only an exact 200 updates the balance text; any other code leaves it as it
                    // was.
                    if (response.code() == 200) {
                        BalanceModel balanceModel = response.body();
                        balance = balanceModel.getBalance();
                        milanGetBalance.setText(balance);
                    }
                } else {
                    Toast.makeText(getBaseContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                // Unlike BazarGameActivity, a transport failure here also shows a toast after
                // cancelling the call.
                call.cancel();
                Toast.makeText(getBaseContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
