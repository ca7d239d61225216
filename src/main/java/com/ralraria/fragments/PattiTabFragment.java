package com.ralraria.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.ralraria.Model.PointDataModel;
import com.ralraria.R;
import com.ralraria.adminactivity.PanaActivity;

import java.util.ArrayList;

/**
 * A tab of the Single or Double Patti screen, as EightFragment and EightFragment2 are: an amount
 * field per patti (edt1, edt2, … in the layout) and Proceed, which hands the filled fields to the
 * screen when none holds less than 5.
 */
public abstract class PattiTabFragment extends Fragment {

    /**
     * Field i bets pattis[i], so this order ties each field to its patti. A subclass passing more
     * than 12 pattis would overrun this array in onCreateView.
     */
    private static final int[] FIELDS = {R.id.edt1, R.id.edt2, R.id.edt3, R.id.edt4, R.id.edt5, R.id.edt6,
            R.id.edt7, R.id.edt8, R.id.edt9, R.id.edt10, R.id.edt11, R.id.edt12};

    private final int layout;
    private final String[] pattis;
    private final EditText[] edt;

    protected PattiTabFragment(int layout, String... pattis) {
        this.layout = layout;
        this.pattis = pattis;
        // Sized by the pattis, so a tab reads only its first pattis.length fields; the layout must
        // hold at least that many.
        this.edt = new EditText[pattis.length];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layout, container, false);
        for (int i = 0; i < edt.length; i++) {
            // Filled on every inflate, so edt always holds the views of the latest onCreateView.
            edt[i] = view.findViewById(FIELDS[i]);
        }
        view.findViewById(R.id.textProceed).setOnClickListener(v -> validation());
        return view;
    }

    /**
     * Sends nothing when every field is blank or any filled one is under 5; both cases show the
     * host's toast.
     */
    private void validation() {
        PanaActivity host = (PanaActivity) requireActivity();
        boolean blank = true;
        for (EditText field : edt) {
            String text = field.getText().toString().trim();
            if (!text.trim().isEmpty()) {
                blank = false;
                // The first filled field under 5 stops the check at once; exactly 5 passes.
                if (Integer.parseInt(text) < 5) {
                    host.showToast();
                    return;
                }
            }
        }
        if (blank) {
            host.showToast();
        } else {
            host.sendData(addData());
        }
    }

    /** One entry per filled field, in field order: its patti, the amount and the screen's session. */
    public ArrayList<PointDataModel> addData() {
        ArrayList<PointDataModel> pointDataList = new ArrayList<>();
        for (int i = 0; i < edt.length; i++) {
            if (!edt[i].getText().toString().trim().isEmpty()) {
                pointDataList.add(new PointDataModel(pattis[i], Integer.parseInt(edt[i].getText().toString().trim()),
                        ((PanaActivity) requireActivity()).open_close));
            }
        }
        return pointDataList;
    }
}
