/*
 * Jodi screen built on BetActivity. Each Add validates the two fields, appends a row to the "bets"
 * table of DataBaseHelper and redraws the list from that table, so the table, not the views, holds
 * the pending bet. Submit reads the table back in insertion order, turns each row into a
 * PointDataModel and confirms them in CustomDialog before the save request. The game-time check
 * and the back target depend on the bazar flag read from preferences.
 */
package com.ralraria.adminactivity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.ralraria.Api.ApiServices;
import com.ralraria.Model.PointDataModel;
import com.ralraria.Model.RegistrationDataModel;
import com.ralraria.R;
import com.ralraria.adapter.JodiDigitAdapter;
import com.ralraria.constants.DataBaseHelper;
import com.ralraria.dialog.CustomDialog;
import com.ralraria.modeladmin.GameModel;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Jodi bets (00 to 99): each "Add" stores a jodi with its points in the local table and lists it;
 * "Submit" confirms the listed jodis and saves them. King Bazar's Jodi tile ("saveApi" = "new")
 * saves through its own endpoint.
 */
public class JodiDigitActivity extends BetActivity {

    EditText editTextDigits, editTextPoints;
    ListView show_list;
    private DataBaseHelper dataBaseHelper;

    public JodiDigitActivity() {
        super(R.layout.activity_jodi_digit, R.id.textJodiDigitBalance);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The local table starts empty on every visit.
        dataBaseHelper = new DataBaseHelper(this);
        // clearData empties the sangam table as well, so rows left from any earlier visit are
        // dropped and only what is added here gets submitted.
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
        // Needs exactly two digits: "05" passes, while "5" and "123" fail.
        if (!digit.matches("\\d{2}")) {
            showMessage("Jodi must be two digits, 00 to 99");
        } else if (!point.matches("\\d{1,5}") || Integer.parseInt(point) < 5) {
            showMessage("Bidding point must be greater than 5");
        } else {
            RegistrationDataModel regDmodel = new RegistrationDataModel();
            regDmodel.setDigit(digit);
            // Reformatting drops leading zeros, so "00042" is stored as "42" and submit can parse
            // every stored point.
            regDmodel.setPoint(String.valueOf(Integer.parseInt(point)));
            regDmodel.setGame_status(open_close);
            dataBaseHelper.addRegistrationData(regDmodel);
            editTextDigits.getText().clear();
            editTextPoints.getText().clear();
            // A fresh adapter over the re-read table shows the new row last, because rows come
            // back ordered by id.
            show_list.setAdapter(new JodiDigitAdapter(this, dataBaseHelper.getRegistrationData()));
        }
    }

    private void submit() {
        ArrayList<PointDataModel> list = new ArrayList<>();
        for (RegistrationDataModel row : dataBaseHelper.getRegistrationData()) {
            list.add(new PointDataModel(row.getDigit(), Integer.parseInt(row.getPoint()), open_close));
        }
        // Empty only when nothing was added; every stored row already passed the checks in
        // addJodi.
        if (list.isEmpty()) {
            showMessage("Bidding point must be greater than 5");
            return;
        }
        new CustomDialog(this, list, new CustomDialog.OnClickListner() {
            @Override
            public void onClickSave(ArrayList<PointDataModel> pointDataList) {
                String arrayData = new Gson().toJson(pointDataList);
                // saveApi "new" picks the King Bazar endpoint; any other value uses the regular
                // jodi endpoint, and there is no Star branch.
                sendSavedData(saveApi.equals("new") ? api.sendKingJodiSavedData(arrayData, user_ids, GameId)
                        : api.sendSavedJodiData(arrayData, user_ids, GameId));
            }

            @Override
            public void onClickCancle() {
                // restart reruns onCreate, which empties the table, so cancelling discards every
                // added jodi.
                restart();
            }
        }).show();
    }

    // Bazar games (King Bazar) have their own time check.
    @Override
    protected Call<GameModel> gameTime(ApiServices info) {
        // An empty flag gives the regular time request and any other value the bazar one;
        // BetActivity only calls this off a Star slot.
        return isBazarGame.equals("") ? info.checkgametimestatus(GameId) : info.checkgametimestatusbazar(GameId);
    }

    @Override
    public void onBackPressed() {
        // Only the flag "king" returns to KingBazarGameActivity; everything else goes back to
        // MilanNightActivity.
        opnPage(isBazarGame.equals("king") ? KingBazarGameActivity.class : MilanNightActivity.class);
    }
}
