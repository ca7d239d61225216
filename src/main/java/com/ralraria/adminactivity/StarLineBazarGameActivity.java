/*
 * Lists the star-line time slots for the game whose id and name were stored in the "myKey"
 * preferences, and shows the user's balance. getGameList parses the stored id as an int and
 * fetches the slot list. A single entry with status "0" produces a toast; any other result is
 * shown through StarLineBazarGameListAdapter in a two-column grid. Back always goes to
 * BazarGameActivity, and the home and refresh buttons relaunch their target with animations turned
 * off.
 */
package com.ralraria.adminactivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralraria.Api.ApiServices;
import com.ralraria.Model.BalanceModel;
import com.ralraria.Model.MilanModel;
import com.ralraria.R;
import com.ralraria.activity.NavigationDrawerActivity;
import com.ralraria.adapter.StarLineBazarGameListAdapter;
import com.ralraria.modeladmin.BazarGameModel;
import com.ralraria.utils.UserSessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class StarLineBazarGameActivity extends AppCompatActivity {
    Context mContext;
    /**
     * GameId must hold a decimal integer string, because getGameList passes it through
     * Integer.parseInt before the request is built.
     */
    String user_ids = "",gameName,GameId;

    private UserSessionManager sessionManager;
    TextView milanGetBalance, textGameName;
    String balance;
    List<MilanModel> milanList;
    ImageView back_imageview, menuHome, menuRightRefresh;
    RecyclerView bazarlistRecyclerView;
    private ArrayList<BazarGameModel> mGameList;
    private StarLineBazarGameListAdapter starLineBazarGameListAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_line_bazzar_game);

        mContext = this;

        textGameName = findViewById(R.id.textGameName);

        back_imageview = findViewById(R.id.back_imageview);
        back_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBackPage();
            }
        });

        menuRightRefresh = findViewById(R.id.menuRightRefresh);

        menuHome = findViewById(R.id.menuHome);
        menuHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(StarLineBazarGameActivity.this, NavigationDrawerActivity.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(i);
                overridePendingTransition(0, 0);
            }
        });


        menuRightRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh restarts this activity, so onCreate runs again, which re-reads the
                // preferences and repeats both network requests.
                Intent i = new Intent(StarLineBazarGameActivity.this, StarLineBazarGameActivity.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(i);
                overridePendingTransition(0, 0);
            }
        });

        sessionManager = new UserSessionManager(getBaseContext());

        HashMap<String, String> user = sessionManager.getUserDetails();
        user_ids = user.get("userid");

        milanGetBalance = (TextView) findViewById(R.id.milanGetBalance);

        SharedPreferences getshared_preference = getSharedPreferences("myKey", MODE_PRIVATE);
        gameName = getshared_preference.getString("gameName", "");
        // Defaults to "" when the key is missing, and parseInt cannot parse an empty string.
        GameId = getshared_preference.getString("gameId", "");


        textGameName.setText(gameName);

        bazarlistRecyclerView = findViewById(R.id.bazarlistRecyclerView);
        bazarlistRecyclerView.setHasFixedSize(true);


        // Both requests are asynchronous and independent, so the slot grid and the balance can
        // arrive in either order.
        getGameList();


        getBalance(user_ids);


        setTitle(null);

    }

    private void openBackPage() {
        // Back always leads to BazarGameActivity, whatever screen opened this one; finish and the
        // zero-animation overrides make the swap instant.
        Intent i = new Intent(StarLineBazarGameActivity.this, BazarGameActivity.class);
        finish();
        overridePendingTransition(0, 0);
        startActivity(i);
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        openBackPage();

    }

    private void getGameList() {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiServices.BASE_USERURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        final ApiServices api = retrofit.create(ApiServices.class);
        Call<List<BazarGameModel>> call = api.starLineBazarGameList(Integer.parseInt(GameId));
        call.enqueue(new Callback<List<BazarGameModel>>() {
            @Override
            public void onResponse(Call<List<BazarGameModel>> call, Response<List<BazarGameModel>> response) {

                try {
                    // isSuccessful accepts any 2xx status, but the inner check narrows this to
                    // exactly 200, so other 2xx responses change nothing. Only non-2xx responses
                    // show the error toast.
                    if (response.isSuccessful()) {
                        if (response.code() == 200) {

                            // The cast relies on the Gson converter producing an ArrayList for the
                            // declared List type.
                            mGameList = (ArrayList<BazarGameModel>) response.body();
                            // A single entry with status "0" means no slot is open
                            if (mGameList != null && mGameList.size() == 1 && mGameList.get(0).getStatus().equals("0")) {
                                Toast.makeText(StarLineBazarGameActivity.this, "No Time Slot", Toast.LENGTH_SHORT).show();
                            } else {
                                // Every other outcome reaches this branch, including an empty list
                                // or several entries even when all of them have status "0".
                                starLineBazarGameListAdapter = new StarLineBazarGameListAdapter(StarLineBazarGameActivity.this, mGameList, gameName);
                                // The layout manager is set only here, so the grid has none, and
                                // draws nothing, until a usable response arrives.
                                bazarlistRecyclerView.setLayoutManager(new GridLayoutManager(StarLineBazarGameActivity.this, 2));
                                bazarlistRecyclerView.setAdapter(starLineBazarGameListAdapter);
                            }

                        }

                    } else {
                        Toast.makeText(StarLineBazarGameActivity.this, "Server error,Please try again", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // A null status on the single entry, or a failed cast, ends up here and is
                    // only printed; the screen stays empty.
                    e.printStackTrace();
                }
            }

            // A network failure leaves the grid empty and shows no message.
            @Override
            public void onFailure(Call<List<BazarGameModel>> call, Throwable t) {

            }
        });
    }

    /**
     * Mirrors the balance request in MilanNightActivity. The label is updated only for a non-null
     * response with code exactly 200, and other codes pass silently.
     */
    private void getBalance(String user_ids) {

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiServices.BASE_USERURL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        final ApiServices api = retrofit.create(ApiServices.class);
        Call<BalanceModel> call = api.getBalance(user_ids);
        call.enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
                if (response != null) {

                    if (response.code() == 200) {

                        BalanceModel balanceModel = response.body();
                        balance = balanceModel.getBalance();
                        // The string is displayed unformatted, exactly as the server returned it.
                        milanGetBalance.setText(balance);

                    }

                } else {
                    Toast.makeText(getBaseContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                // After a failure the label keeps its layout text.
                call.cancel();

            }
        });
    }
}
