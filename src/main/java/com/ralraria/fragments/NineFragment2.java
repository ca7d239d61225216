/*
 * Collects amounts for nine fixed labels and hands them to the host DoublePanaActivity. Proceed
 * runs validation, which shows the activity's toast when every field is blank, when a filled
 * amount is below 5, or when text will not parse as an int. Otherwise addData builds one
 * PointDataModel per filled field and validation passes the list to the activity's sendData. Every
 * call casts requireActivity() to DoublePanaActivity, so the fragment works only under that host.
 */
package com.ralraria.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralraria.Model.PointDataModel;
import com.ralraria.R;
import com.ralraria.adminactivity.DoublePanaActivity;

import java.util.ArrayList;

public class NineFragment2 extends Fragment {

    /**
     * edt1 to edt9 pair by position with the nine label strings in addData.
     */
    EditText edt1, edt2, edt3, edt4, edt5, edt6, edt7, edt8, edt9;
    TextView textProceed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout must contain edt1 to edt9 and textProceed, since initView looks each
        // one up and sets a listener on textProceed.
        View view = inflater.inflate(R.layout.fragment_nine_2, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        edt1 = (EditText) view.findViewById(R.id.edt1);
        edt2 = (EditText) view.findViewById(R.id.edt2);
        edt3 = (EditText) view.findViewById(R.id.edt3);
        edt4 = (EditText) view.findViewById(R.id.edt4);
        edt5 = (EditText) view.findViewById(R.id.edt5);
        edt6 = (EditText) view.findViewById(R.id.edt6);
        edt7 = (EditText) view.findViewById(R.id.edt7);
        edt8 = (EditText) view.findViewById(R.id.edt8);
        edt9 = (EditText) view.findViewById(R.id.edt9);
        textProceed = (TextView) view.findViewById(R.id.textProceed);
        // A NumberFormatException from validation, or from addData running inside it, lands here
        // and shows the same toast as a rejected amount.
        textProceed.setOnClickListener(view1 -> {
            try {
                validation();
            } catch (NumberFormatException e) {
                ((DoublePanaActivity) requireActivity()).showToast();
            }
        });
    }

    /**
     * Example: edt4 = "0", edt8 = "12", rest blank. edt4 fails the minimum, the chain stops there,
     * the toast shows and nothing is sent; edt8 is never checked.
     */
    private void validation() {
        // Fields holding only whitespace count as blank, because each value is trimmed first.
        if (edt1.getText().toString().trim().isEmpty() && edt2.getText().toString().trim().isEmpty() && edt3.getText().toString().trim().isEmpty() &&
                edt4.getText().toString().trim().isEmpty() && edt5.getText().toString().trim().isEmpty() && edt6.getText().toString().trim().isEmpty() &&
                edt7.getText().toString().trim().isEmpty() && edt8.getText().toString().trim().isEmpty() && edt9.getText().toString().trim().isEmpty()) {
            ((DoublePanaActivity) requireActivity()).showToast();
        } else {
            // only the first field below the minimum is reported
            boolean cancel = false;
            // The minimum amount per filled field is 5. Blank fields are ignored. The trimmed text
            // is parsed; text that is not a plain int throws, and the Proceed listener shows the
            // same toast.
            if (!edt1.getText().toString().trim().isEmpty() && Integer.parseInt(edt1.getText().toString().trim()) < 5) {
                ((DoublePanaActivity) requireActivity()).showToast();
                cancel = true;
            } else if (!edt2.getText().toString().trim().isEmpty() && Integer.parseInt(edt2.getText().toString().trim()) < 5) {
                ((DoublePanaActivity) requireActivity()).showToast();
                cancel = true;
            } else if (!edt3.getText().toString().trim().isEmpty() && Integer.parseInt(edt3.getText().toString().trim()) < 5) {
                ((DoublePanaActivity) requireActivity()).showToast();
                cancel = true;
            } else if (!edt4.getText().toString().trim().isEmpty() && Integer.parseInt(edt4.getText().toString().trim()) < 5) {
                ((DoublePanaActivity) requireActivity()).showToast();
                cancel = true;
            } else if (!edt5.getText().toString().trim().isEmpty() && Integer.parseInt(edt5.getText().toString().trim()) < 5) {
                ((DoublePanaActivity) requireActivity()).showToast();
                cancel = true;
            } else if (!edt6.getText().toString().trim().isEmpty() && Integer.parseInt(edt6.getText().toString().trim()) < 5) {
                ((DoublePanaActivity) requireActivity()).showToast();
                cancel = true;
            } else if (!edt7.getText().toString().trim().isEmpty() && Integer.parseInt(edt7.getText().toString().trim()) < 5) {
                ((DoublePanaActivity) requireActivity()).showToast();
                cancel = true;
            } else if (!edt8.getText().toString().trim().isEmpty() && Integer.parseInt(edt8.getText().toString().trim()) < 5) {
                ((DoublePanaActivity) requireActivity()).showToast();
                cancel = true;
            } else if (!edt9.getText().toString().trim().isEmpty() && Integer.parseInt(edt9.getText().toString().trim()) < 5) {
                ((DoublePanaActivity) requireActivity()).showToast();
                cancel = true;
            }
            // Reached with cancel false only if every filled field parsed and was at least 5, so
            // parsing the same text again in addData succeeds.
            if (!cancel) {
                ((DoublePanaActivity) requireActivity()).sendData(addData());
            }
        }
    }

    /**
     * Public and enforces no minimum by itself. Entries follow field order, one per non-blank
     * field, so the list has 0 to 9 items, each carrying the activity's open_close read at call
     * time.
     */
    public ArrayList<PointDataModel> addData() {
        ArrayList<PointDataModel> arrayList = new ArrayList<>();
        if (!edt1.getText().toString().trim().isEmpty()) {
            // The first argument is the fixed label for edt1; each block below pairs the next
            // field with its own label.
            arrayList.add(new PointDataModel("117", Integer.parseInt(edt1.getText().toString().trim()),
                    ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt2.getText().toString().trim().isEmpty()) {
            arrayList.add(new PointDataModel("199", Integer.parseInt(edt2.getText().toString().trim()),
                    ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt3.getText().toString().trim().isEmpty()) {
            arrayList.add(new PointDataModel("388", Integer.parseInt(edt3.getText().toString().trim()),
                    ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt4.getText().toString().trim().isEmpty()) {
            arrayList.add(new PointDataModel("577", Integer.parseInt(edt4.getText().toString().trim()),
                    ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt5.getText().toString().trim().isEmpty()) {
            arrayList.add(new PointDataModel("900", Integer.parseInt(edt5.getText().toString().trim()),
                    ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt6.getText().toString().trim().isEmpty()) {
            arrayList.add(new PointDataModel("144", Integer.parseInt(edt6.getText().toString().trim()),
                    ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt7.getText().toString().trim().isEmpty()) {
            arrayList.add(new PointDataModel("225", Integer.parseInt(edt7.getText().toString().trim()),
                    ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt8.getText().toString().trim().isEmpty()) {
            arrayList.add(new PointDataModel("559", Integer.parseInt(edt8.getText().toString().trim()),
                    ((DoublePanaActivity) requireActivity()).open_close));
        }
        if (!edt9.getText().toString().trim().isEmpty()) {
            arrayList.add(new PointDataModel("667", Integer.parseInt(edt9.getText().toString().trim()),
                    ((DoublePanaActivity) requireActivity()).open_close));
        }
        // Example: with only edt1 = "5" and edt9 = "40" filled, the list is ("117", 5) then
        // ("667", 40).
        return arrayList;
    }
}
