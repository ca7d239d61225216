/*
 * Shows the games of the market whose name is stored under "bazzerName" in the "myKey"
 * preferences, together with the signed-in user's wallet balance. onCreate wires the back, home
 * and refresh icons, reads the user id from UserSessionManager and the market name, and then
 * starts two independent asynchronous Retrofit requests, getGameList and getBalance. The market
 * name decides both the numeric flag sent to the server and whether a King or a Star adapter fills
 * the RecyclerView when the response arrives. Leaving the screen replaces it with
 * NavigationDrawerActivity instead of popping the back stack.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralraria.Api.ApiServices;
import com.ralraria.Model.BalanceModel;
import com.ralraria.Model.MilanModel;
import com.ralraria.R;
import com.ralraria.activity.NavigationDrawerActivity;
import com.ralraria.adapter.KingBazarGameListAdapter;
import com.ralraria.adapter.StarBazarGameListAdapter;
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

public class BazarGameActivity extends AppCompatActivity {

    ImageView back_imageview, menuRightRefresh, menuHome;
    Context mContext;
    /**
     * Signed-in user's id, read in onCreate from the session map's "userid" entry and sent with
     * the balance request.
     */
    String user_ids = "";
    TextView milanGetBalance, textGameName;
    private UserSessionManager sessionManager;
    RecyclerView bazarlistRecyclerView;
    /**
     * Market name from the "myKey" preferences; only the exact string "King Bazar List" selects
     * the King path, and any other value, including the empty default, selects the Star path.
     */
    String bazzerName;
    /**
     * Replaced by the body of each 200 response and handed to the new adapter.
     */
    private ArrayList<BazarGameModel> mGameList;
    String balance;
    List<MilanModel> milanList;
    private KingBazarGameListAdapter kingBazarGameListAdapter;
    private StarBazarGameListAdapter starBazarGameListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bazzar_game);
        mContext = this;
        textGameName = findViewById(R.id.textGameName);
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
                openBackPage();
            }
        });
        menuRightRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts this screen: finish followed by startActivity on a fresh intent reruns
                // onCreate, so the market name is read again and both requests are resent; the
                // zero transitions hide the swap.
                Intent i = new Intent(BazarGameActivity.this, BazarGameActivity.class);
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
        // This is the same "myKey" preference file that KingBazarGameActivity reads its game
        // details from.
        SharedPreferences sharedPreferences = getSharedPreferences("myKey", Context.MODE_PRIVATE);
        bazzerName = sharedPreferences.getString("bazzerName", "");
        textGameName.setText(bazzerName);
        bazarlistRecyclerView = findViewById(R.id.bazarlistRecyclerView);
        // The two requests run in parallel and their callbacks may return in either order; each
        // one updates only its own view.
        getGameList();
        getBalance(user_ids);
        setTitle(null);
        bazarlistRecyclerView.setHasFixedSize(true);

    }

    /**
     * Finishes this activity and starts a new NavigationDrawerActivity, so the back stack does not
     * return here; the back arrow, the home icon and system back all come through this method.
     */
    private void openBackPage() {
        Intent i = new Intent(BazarGameActivity.this, NavigationDrawerActivity.class);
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
        ApiServices api = retrofit.create(ApiServices.class);
        // 0 requests the King Bazar list, 1 the Star Bazar list
        Call<List<BazarGameModel>> call = api.bazarGameList(bazzerName.equals("King Bazar List") ? 0 : 1);
        call.enqueue(new Callback<List<BazarGameModel>>() {
            @Override
            public void onResponse(Call<List<BazarGameModel>> call, Response<List<BazarGameModel>> response) {
                try {
                    // isSuccessful accepts any 2xx code, but the list is applied only on exactly
                    // 200; a 204, for example, leaves the screen as it was and shows no toast.
                    if (response.isSuccessful()) {
                        if (response.code() == 200) {
                            // Gson builds an ArrayList for a List target, which is the type this
                            // cast and the adapter constructors expect.
                            mGameList = (ArrayList<BazarGameModel>) response.body();
                            if (bazzerName.equals("King Bazar List")) {
                                kingBazarGameListAdapter = new KingBazarGameListAdapter(BazarGameActivity.this, mGameList);
                                // The adapter and layout manager are set only after data arrives,
                                // so until then the RecyclerView shows nothing.
                                bazarlistRecyclerView.setLayoutManager(new LinearLayoutManager(BazarGameActivity.this));
                                bazarlistRecyclerView.setAdapter(kingBazarGameListAdapter);
                            } else {
                                starBazarGameListAdapter = new StarBazarGameListAdapter(BazarGameActivity.this, mGameList);
                                bazarlistRecyclerView.setLayoutManager(new LinearLayoutManager(BazarGameActivity.this));
                                bazarlistRecyclerView.setAdapter(starBazarGameListAdapter);
                            }
                        }
                    } else {
                        // Non-2xx responses show this toast; a transport failure shows the same
                        // one from onFailure.
                        Toast.makeText(BazarGameActivity.this, "Server error,Please try again", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception while the adapter is being built is only printed, and the user
                    // sees no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<BazarGameModel>> call, Throwable t) {
                Toast.makeText(BazarGameActivity.this, "Server error,Please try again", Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Fetches the balance with its own Retrofit instance and writes it into milanGetBalance when
     * the server answers 200; any other code leaves the text unchanged.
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
                        milanGetBalance.setText(balance);
                    }
                } else {
                    Toast.makeText(getBaseContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                // A transport failure only cancels the call and shows no message, so the balance
                // view keeps its earlier text.
                call.cancel();
            }
        });
    }
}
