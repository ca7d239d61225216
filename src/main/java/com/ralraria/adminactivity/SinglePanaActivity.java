/*
 * Single patti screen. PanaActivity shows the pages built by tabs() and hands the JSON of the
 * confirmed lines to saveCall, which adds the time slot on a Star slot.
 */
package com.ralraria.adminactivity;

import androidx.viewpager.widget.PagerAdapter;

import com.ralraria.Model.SendDataModel;
import com.ralraria.R;
import com.ralraria.adapter.SinglePattiAdapter;

import retrofit2.Call;

/**
 * Single patti bets: ten tabs (ZeroFragment…NineFragment), one per ank, each listing that ank's
 * 12 single pattis.
 */
public class SinglePanaActivity extends PanaActivity {

    public SinglePanaActivity() {
        super(R.layout.activity_single_pana, R.id.textSinglePanaBalance);
    }

    @Override
    protected PagerAdapter tabs() {
        return new SinglePattiAdapter(this, getSupportFragmentManager(), 10);
    }

    @Override
    protected Call<SendDataModel> saveCall(String arrayData) {
        // Both branches use the single patti endpoint; the Star overload differs only by the extra
        // timeSlot argument.
        return star() ? api.sendSavedSinglePanaData(arrayData, user_ids, GameId, timeSlot)
                : api.sendSavedSinglePanaData(arrayData, user_ids, GameId);
    }
}
