package com.ralraria.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.ralraria.Model.SendDataModel;
import com.ralraria.R;
import com.ralraria.utils.PattiUtils;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Red Family Jodi bet: the user picks one of the five red families {d d, d d+5, d+5 d, d+5 d+5}
 * (d = 0..4), and the bet covers its four jodis, each at the given points. Sent to save_red_family
 * with bid_on = the family and JSON = the jodis (an open-session bet: no game_status, no Star slot).
 */
public class RedFamJodiActivity extends BidOnActivity {

    private Spinner spinnerFamily;

    public RedFamJodiActivity() {
        super(R.layout.activity_red_fam_jodi, "Jodis", null); // a family is never empty
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spinnerFamily = findViewById(R.id.spinnerFamily);
        ArrayList<String> families = new ArrayList<>();
        // Spinner position d holds the family of jodi "dd"; covered() relies on that order. For d
        // = 2 that is familyJodi("22"), the jodis 22, 27, 72 and 77.
        for (int d = 0; d < 5; d++) {
            // The leading "" makes this string concatenation, so d = 3 gives "33", not 6.
            families.add(TextUtils.join(" ", PattiUtils.familyJodi("" + d + d)));
        }
        spinnerFamily.setAdapter(new ArrayAdapter<>(this, R.layout.spinner_list, families));
    }

    /** The picked family's jodis. */
    @Override
    protected ArrayList<String> covered() {
        // A spinner pick fires no text watcher, so this list is refreshed only by point edits and
        // on submit.
        int d = spinnerFamily.getSelectedItemPosition();
        return PattiUtils.familyJodi("" + d + d);
    }

    @Override
    protected String bidOn() {
        // Sends the spinner's text, the family's jodis joined by spaces.
        return spinnerFamily.getSelectedItem().toString();
    }

    @Override
    protected void show() {
        // the spinner shows the jodis
    }

    @Override
    protected Call<SendDataModel> saveCall(String bidOn, String point, String json) {
        // Sends neither open_close nor timeSlot, unlike the patti screens.
        return api.sendSavedredfamilyData(user_ids, GameId, bidOn, point, json);
    }
}
