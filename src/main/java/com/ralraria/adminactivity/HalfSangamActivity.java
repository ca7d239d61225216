/*
 * Half sangam screen. SangamActivity drives the add, list and submit steps, and this class
 * supplies a one-digit close check, the row list adapter and the half sangam save request, which
 * has no Star variant.
 */
package com.ralraria.adminactivity;

import androidx.recyclerview.widget.RecyclerView;

import com.ralraria.Model.OpenCloseModel;
import com.ralraria.Model.SendDataModel;
import com.ralraria.R;
import com.ralraria.adapter.HalfSangamAdapter;

import java.util.ArrayList;

import retrofit2.Call;

/** Half sangam bets: an open patti with a close ank. */
public class HalfSangamActivity extends SangamActivity {

    public HalfSangamActivity() {
        super(R.layout.activity_half_sangam, R.id.textHalfSangamBalance, "Close ank must be one digit, 0 to 9");
    }

    @Override
    protected boolean isClose(String close) {
        // matches needs the whole string to fit, so "7" passes while "07", "12" and "" fail.
        return close.matches("\\d");
    }

    @Override
    protected RecyclerView.Adapter<?> adapter(ArrayList<OpenCloseModel> rows) {
        return new HalfSangamAdapter(this, rows);
    }

    @Override
    protected Call<SendDataModel> saveCall(String arrayData) {
        return api.sendSavedHalfSangamData(arrayData, user_ids, GameId);
    }
}
