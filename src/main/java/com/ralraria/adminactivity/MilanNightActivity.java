/*
 * Shows a three-column grid of bet types for the game chosen earlier, and fetches the user's
 * balance in the background. The game name, the open/close session and the game kind are read from
 * the "myKey" shared preferences. The session decides which entries go into the list, and both the
 * list and the session are handed to GridMilanNightAdapter. Back navigation depends on the game
 * kind. The home and refresh buttons finish this screen and start their target with transition
 * animations turned off.
 */
package com.ralraria.adminactivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.ralraria.adapter.GridMilanNightAdapter;
import com.ralraria.constants.DataBaseHelper;
import com.ralraria.utils.UserSessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MilanNightActivity extends AppCompatActivity {

    Context mContext;

    /**
     * Holds the last balance string returned by the server; it is only assigned inside the
     * getBalance callback.
     */
    String balance;
    /**
     * Read in onCreate with empty-string defaults, so the equals checks in onCreate and
     * opnBackPage always have a non-null receiver, even when a key was never written.
     */
    String GameName,open_close,isBazarGame;
    String user_ids = "";

    DataBaseHelper dataBaseHelper;
    GridMilanNightAdapter gridMilanNightAdapter;
    Handler handler = new Handler();
    private UserSessionManager sessionManager;
    private GridLayoutManager lLayout,lLayoutRemain;
    TextView milanGetBalance,textGameName;
    ImageView back_imageview, menuRightRefresh, menuHome;

    RecyclerView milanlistRecyclerView;
    List<MilanModel> milanList;
    LinearLayout card_viewTrple, linearTriplePana;

    private ProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_milan_night);

        mContext = this;

        textGameName = findViewById(R.id.textGameName);

        back_imageview = findViewById(R.id.back_imageview);
        back_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                opnBackPage();
            }
        });


        menuRightRefresh = findViewById(R.id.menuRightRefresh);
        menuHome = findViewById(R.id.menuHome);
        menuHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MilanNightActivity.this, NavigationDrawerActivity.class);
                // Finishing before starting and calling overridePendingTransition(0, 0) around
                // startActivity removes both the exit and enter animations, so the swap looks
                // instant.
                finish();
                overridePendingTransition(0, 0);
                startActivity(i);
                overridePendingTransition(0, 0);
            }
        });


        menuRightRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh relaunches this same activity, so onCreate runs again, which re-reads
                // the preferences, rebuilds the grid and refetches the balance.
                Intent i = new Intent(MilanNightActivity.this, MilanNightActivity.class);
                finish();
                overridePendingTransition(0, 0);
                startActivity(i);
                overridePendingTransition(0, 0);
            }
        });
        sessionManager = new UserSessionManager(getBaseContext());

        HashMap<String, String> user = sessionManager.getUserDetails();
        user_ids = user.get("userid");

        getBalance(user_ids);
        setTitle(null);


        milanGetBalance = (TextView) findViewById(R.id.milanGetBalance);


        SharedPreferences getshared_preference = getSharedPreferences("myKey", MODE_PRIVATE);
        GameName = getshared_preference.getString("gameName", "");
        open_close = getshared_preference.getString("open_close", "");
        isBazarGame = getshared_preference.getString("isBazarGame", "");
        textGameName.setText(GameName);

        milanlistRecyclerView = findViewById(R.id.milanlistRecyclerView);
        milanlistRecyclerView.setHasFixedSize(true);


        // Three columns; the items fill row by row in the order they are added below.
        milanlistRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        milanList = new ArrayList<>();


        // Jodi and sangam games are hidden for the close session
        milanList.add(new MilanModel("Single(अंक)", R.drawable.singledigit));
        // Only the exact value "close" hides entries; any other value, including "" when the key
        // is missing, shows all 16 items. With "close", six entries are dropped (Double, Half
        // Sangam, Full Sangam, Family Jodi, Red Jodi, Red Family Jodi), leaving 10.
        if (!open_close.equals("close")) {
            milanList.add(new MilanModel("Double(जोडी)", R.drawable.jodidigit));
        }
        milanList.add(new MilanModel("Single Patti",R.drawable.singlepana));
        milanList.add(new MilanModel("Double Patti", R.drawable.doublepanna));
        milanList.add(new MilanModel("Triple Patti", R.drawable.triplepanna));
        if (!open_close.equals("close")) {
            milanList.add(new MilanModel("Half Sangam", R.drawable.halfsangam));
        }

        if (!open_close.equals("close")) {
            milanList.add(new MilanModel("Full Sangam", R.drawable.fullsangam));
        }
        milanList.add(new MilanModel("Single Ank SP", R.drawable.singleanksp));

        milanList.add(new MilanModel("Single Ank DP", R.drawable.singleankdp));
        milanList.add(new MilanModel("SP Motor", R.drawable.spmotor));

        milanList.add(new MilanModel("DP Motor", R.drawable.dpmotor));

        if (!open_close.equals("close")) {
            milanList.add(new MilanModel("Family Jodi",R.drawable.familyjodi));
        }

        if (!open_close.equals("close")) {
            milanList.add(new MilanModel("Red Jodi", R.drawable.redjodi));
        }
        if (!open_close.equals("close")) {
            milanList.add(new MilanModel("Red Family Jodi", R.drawable.redfamilyjodi));
        }
        milanList.add(new MilanModel("Cycle Patti",R.drawable.cyclepatti));
        milanList.add(new MilanModel("Family Panel", R.drawable.familypanel));


        // open_close is passed along with the list, so the adapter receives the same session value
        // that filtered the entries.
        gridMilanNightAdapter = new GridMilanNightAdapter(MilanNightActivity.this, milanList,open_close);
        milanlistRecyclerView.setAdapter(gridMilanNightAdapter);


    }

    @Override
    public void onBackPressed() {
        opnBackPage();
    }

    /**
     * Used by both the toolbar back icon and the system back button, so both lead to the same
     * destination.
     */
    private void opnBackPage() {

        Intent intent;
        // Only "star" returns to the star-line slot list; every other value, including an empty
        // one, goes to the home drawer.
        if(isBazarGame.equals("star")){
            intent = new Intent(this, StarLineBazarGameActivity.class);
        }
        else {
            intent = new Intent(this, NavigationDrawerActivity.class);
        }
        startActivity(intent);
        // Finishing keeps this screen off the back stack. Unlike the home and refresh buttons, the
        // default transition animation is left in place here.
        MilanNightActivity.this.finish();

    }

    /**
     * Builds a new Retrofit instance on each call and enqueues the request asynchronously. The
     * label is updated only for a non-null response with code exactly 200. Any other status code
     * is ignored without a message.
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
                        // The server's balance string is shown as-is, with no formatting.
                        milanGetBalance.setText(balance);

                    }

                } else {
                    Toast.makeText(getBaseContext(), "Server error,Please try again", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                // On a network failure the label keeps whatever text the layout gave it, and no
                // message is shown.
                call.cancel();

            }
        });
    }

}
