package com.ralraria.activity;

import com.ralraria.Model.SendDataModel;
import com.ralraria.R;
import com.ralraria.utils.PattiUtils;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * DP Motor bet: the user types digits, and the bet covers every double patti made of them, each at
 * the given points. Sent to save_dpmotor (save_dpmotor_star for a Star slot) with bid_on = the
 * digits and JSON = the pattis.
 */
public class DpMotorActivity extends BidOnActivity {

    public DpMotorActivity() {
        super(R.layout.activity_dp_motor, "Pattis", "No patti can be made from these digits");
    }

    @Override
    protected ArrayList<String> covered() {
        return PattiUtils.dpMotor(bidOn());
    }

    @Override
    protected Call<SendDataModel> saveCall(String bidOn, String point, String json) {
        // Only the Star overload adds timeSlot; the other arguments are the same.
        return star() ? api.sendSavedDpMotorData(user_ids, GameId, bidOn, point, open_close, json, timeSlot)
                : api.sendSavedDpMotorData(user_ids, GameId, bidOn, point, open_close, json);
    }
}
