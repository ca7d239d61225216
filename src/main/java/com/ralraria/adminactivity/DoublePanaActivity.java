/*
 * Double patti screen. PanaActivity puts the pages from tabs() in its ViewPager and calls saveCall
 * with the JSON of the confirmed lines; on a Star slot the request also carries the time slot.
 */
package com.ralraria.adminactivity;

import androidx.viewpager.widget.PagerAdapter;

import com.ralraria.Model.SendDataModel;
import com.ralraria.R;
import com.ralraria.adapter.DoublePattiAdapter;

import retrofit2.Call;

/**
 * Double patti bets: ten tabs (ZeroFragment2…NineFragment2), one per ank, each listing that ank's
 * 9 double pattis.
 */
public class DoublePanaActivity extends PanaActivity {

    public DoublePanaActivity() {
        super(R.layout.activity_double_pana, R.id.textDoublePanaBalance);
    }

    @Override
    protected PagerAdapter tabs() {
        return new DoublePattiAdapter(this, getSupportFragmentManager(), 10);
    }

    @Override
    protected Call<SendDataModel> saveCall(String arrayData) {
        // Both branches use the double patti endpoint; the Star overload differs only by the extra
        // timeSlot argument.
        return star() ? api.sendSavedDoublePanaData(arrayData, user_ids, GameId, timeSlot)
                : api.sendSavedDoublePanaData(arrayData, user_ids, GameId);
    }
}
