/*
 * Full sangam screen. SangamActivity runs the add, list and submit steps and calls back here for
 * the close check, the row list and the save request. The close value must be a patti just like
 * the open one, and every save goes to the full sangam endpoint, with no Star branch.
 */
package com.ralraria.adminactivity;

import androidx.recyclerview.widget.RecyclerView;

import com.ralraria.Model.OpenCloseModel;
import com.ralraria.Model.SendDataModel;
import com.ralraria.R;
import com.ralraria.adapter.FullSangamAdapter;
import com.ralraria.utils.PattiUtils;

import java.util.ArrayList;

import retrofit2.Call;

/** Full sangam bets: an open patti with a close patti. */
public class FullSangamActivity extends SangamActivity {

    public FullSangamActivity() {
        super(R.layout.activity_full_sangam, R.id.textFullSangamBalance, "Invalid close patti");
    }

    @Override
    protected boolean isClose(String close) {
        // Same check as the open patti in addSangam, so both halves follow PattiUtils.isPatti's
        // rules.
        return PattiUtils.isPatti(close);
    }

    @Override
    protected RecyclerView.Adapter<?> adapter(ArrayList<OpenCloseModel> rows) {
        return new FullSangamAdapter(this, rows);
    }

    @Override
    protected Call<SendDataModel> saveCall(String arrayData) {
        return api.sendSavedFullSangamData(arrayData, user_ids, GameId);
    }
}
