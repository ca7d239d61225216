package com.ralraria.activity;

import com.ralraria.Model.SendDataModel;
import com.ralraria.R;
import com.ralraria.utils.PattiUtils;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Family Panel bet: the user types a patti, and the bet covers its family (every patti reached by
 * replacing any of its digits by its cut), each at the given points. Sent to save_family_panel
 * (save_family_panel_star for a Star slot) with bid_on = the patti and JSON = the family.
 */
public class FamPanelActivity extends BidOnActivity {

    public FamPanelActivity() {
        super(R.layout.activity_fam_panel, "Pattis", "Enter a valid patti");
    }

    @Override
    protected ArrayList<String> covered() {
        return PattiUtils.family(bidOn());
    }

    @Override
    protected Call<SendDataModel> saveCall(String bidOn, String point, String json) {
        // Only the Star overload adds timeSlot; every other argument is the same in both calls.
        return star() ? api.sendSavedFamilyPanelData(user_ids, GameId, bidOn, point, open_close, json, timeSlot)
                : api.sendSavedFamilyPanelData(user_ids, GameId, bidOn, point, open_close, json);
    }
}
