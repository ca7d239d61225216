package com.ralraria.activity;

import com.ralraria.Model.SendDataModel;
import com.ralraria.R;
import com.ralraria.utils.PattiUtils;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * SP Motor bet: the user types digits without repeats, and the bet covers every single patti made
 * of three of them, each at the given points. Sent to save_spmotor (save_spmotor_star for a Star
 * slot) with bid_on = the digits and JSON = the pattis.
 */
public class SpMotorActivity extends BidOnActivity {

    public SpMotorActivity() {
        super(R.layout.activity_sp_motor, "Pattis", "No patti can be made from these digits");
    }

    @Override
    protected ArrayList<String> covered() {
        // Worked out from the current digits each time it is called, so editing the digits changes
        // the covered pattis.
        return PattiUtils.spMotor(bidOn());
    }

    @Override
    protected Call<SendDataModel> saveCall(String bidOn, String point, String json) {
        // A Star slot adds timeSlot as the last argument; every other game uses the overload
        // without it.
        return star() ? api.sendSavedSpMotorData(user_ids, GameId, bidOn, point, open_close, json, timeSlot)
                : api.sendSavedSpMotorData(user_ids, GameId, bidOn, point, open_close, json);
    }
}
