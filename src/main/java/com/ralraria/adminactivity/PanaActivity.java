package com.ralraria.adminactivity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.ralraria.Model.PointDataModel;
import com.ralraria.Model.SendDataModel;
import com.ralraria.R;
import com.ralraria.dialog.CustomDialog;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Patti bets in ten tabs, one per ank, each listing that ank's pattis. A tab hands its filled rows
 * to sendData(), which confirms and saves them.
 */
public abstract class PanaActivity extends BetActivity {

    protected PanaActivity(int layout, int balanceId) {
        super(layout, balanceId);
    }

    /** The ten tabs. */
    protected abstract PagerAdapter tabs();

    /** The save request (the Star one on a Star slot). */
    protected abstract Call<SendDataModel> saveCall(String arrayData);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // The tabs are attached after super.onCreate has loaded open_close and the game details,
        // which the fragments and saveCall read.
        viewPager.setAdapter(tabs());
    }

    /** Called by the tab fragments when a field is below 5 or all are blank. */
    public void showToast() {
        // Public and taking no arguments, so the tab fragments can call it with nothing but this
        // activity.
        showToast(R.layout.success_alert_layout, "Bidding point must be greater than 5 ", Toast.LENGTH_SHORT);
    }

    /** Called by the tab fragments with their filled rows: confirm, then save. */
    public void sendData(ArrayList<PointDataModel> list) {
        // Save sends the dialog's list, not the list the fragment handed in.
        new CustomDialog(this, list, new CustomDialog.OnClickListner() {
            @Override
            public void onClickSave(ArrayList<PointDataModel> pointDataList) {
                sendSavedData(saveCall(new Gson().toJson(pointDataList)));
            }

            @Override
            public void onClickCancle() {
                // Cancel restarts the screen, which empties every tab.
                restart();
            }
        }).show();
    }
}
