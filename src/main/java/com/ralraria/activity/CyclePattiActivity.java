package com.ralraria.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralraria.Model.SendDataModel;
import com.ralraria.R;
import com.ralraria.adapter.CycleListAdapter;
import com.ralraria.utils.PattiUtils;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Cycle Patti bet: the user types two digits, and the bet covers every single or double patti that
 * holds both, listed with CycleListAdapter, each at the given points. Sent to save_cycle_family
 * (save_cycle_family_star for a Star slot) with bid_on = the two digits and JSON = the pattis.
 */
public class CyclePattiActivity extends BidOnActivity {

    private CycleListAdapter cycleListAdapter;

    public CyclePattiActivity() {
        super(R.layout.activity_cycle_patti, "Pattis", "Enter two digits");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerCycle = findViewById(R.id.recyclerCycle);
        recyclerCycle.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares the numbers list, so update() refilling it plus notifyDataSetChanged
        // redraws the pattis.
        cycleListAdapter = new CycleListAdapter(this, numbers);
        recyclerCycle.setAdapter(cycleListAdapter);
    }

    @Override
    protected ArrayList<String> covered() {
        return PattiUtils.cycle(bidOn());
    }

    @Override
    protected void show() {
        // Replaces the base text view: this layout lists the pattis in the RecyclerView instead.
        cycleListAdapter.notifyDataSetChanged();
    }

    @Override
    protected Call<SendDataModel> saveCall(String bidOn, String point, String json) {
        // Only the Star overload adds timeSlot; the other arguments are the same.
        return star() ? api.sendSavedCycleFamilyData(user_ids, GameId, bidOn, point, open_close, json, timeSlot)
                : api.sendSavedCycleFamilyData(user_ids, GameId, bidOn, point, open_close, json);
    }
}
