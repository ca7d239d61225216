package com.ralraria.activity;

import com.ralraria.Model.SendDataModel;
import com.ralraria.R;
import com.ralraria.utils.PattiUtils;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Family Jodi bet: the user types a jodi, and the bet covers its family (its first digit or that
 * digit's cut with its second digit or that digit's cut), each at the given points. Sent to
 * save_family_jodi with bid_on = the jodi and JSON = the jodis (an open-session bet: no
 * game_status, no Star slot).
 */
public class FamilyJodiActivity extends BidOnActivity {

    public FamilyJodiActivity() {
        super(R.layout.activity_family_jodi, "Jodis", "Enter a valid jodi");
    }

    @Override
    protected ArrayList<String> covered() {
        return PattiUtils.familyJodi(bidOn());
    }

    @Override
    protected Call<SendDataModel> saveCall(String bidOn, String point, String json) {
        // Sends neither open_close nor timeSlot, unlike the patti screens.
        return api.sendSavedFamilyJodiData(user_ids, GameId, bidOn, point, json);
    }
}
