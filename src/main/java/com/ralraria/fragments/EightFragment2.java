/*
 * Collects amounts for nine fixed labels and passes them to the DoublePanaActivity host. A Proceed
 * tap runs validation, which calls the host's showToast when every field is blank, when a filled
 * field is below 5, or when one is not an int. Otherwise addData turns each filled field into a
 * PointDataModel with its label, the parsed amount and the host's open_close, and the host's
 * sendData receives the list. The casts tie the fragment to a DoublePanaActivity host.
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

public class EightFragment2 extends Fragment {

    TextView textProceed;
    /**
     * Nine inputs bound by initView from fragment_eight_2; they stay null until onCreateView runs.
     */
    EditText edt1, edt2, edt3, edt4, edt5, edt6, edt7, edt8, edt9;

    public EightFragment2() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_eight_2, container, false);
        initView(view);
        return view;
    }

    private void initView(View v) {
        edt1 = v.findViewById(R.id.edt1);
        edt2 = v.findViewById(R.id.edt2);
        edt3 = v.findViewById(R.id.edt3);
        edt4 = v.findViewById(R.id.edt4);
        edt5 = v.findViewById(R.id.edt5);
        edt6 = v.findViewById(R.id.edt6);
        edt7 = v.findViewById(R.id.edt7);
        edt8 = v.findViewById(R.id.edt8);
        edt9 = v.findViewById(R.id.edt9);
        textProceed = v.findViewById(R.id.textProceed);
        // Any NumberFormatException from validation, or from addData, which validation calls, ends
        // here, so nothing is sent after a parse error.
        textProceed.setOnClickListener(view -> {
            try {
                validation();
            } catch (NumberFormatException e) {
                ((DoublePanaActivity) requireActivity()).showToast();
            }
        });
    }

    private void validation() {
        // Fields are trimmed before the blank test, so spaces alone count as blank; this toast
        // needs all nine blank.
        if (edt1.getText().toString().trim().isEmpty() && edt2.getText().toString().trim().isEmpty() &&
                edt3.getText().toString().trim().isEmpty() && edt4.getText().toString().trim().isEmpty() &&
                edt5.getText().toString().trim().isEmpty() && edt6.getText().toString().trim().isEmpty() &&
                edt7.getText().toString().trim().isEmpty() && edt8.getText().toString().trim().isEmpty() &&
                edt9.getText().toString().trim().isEmpty()) {
            ((DoublePanaActivity) requireActivity()).showToast();
        } else {
            // Set only when a branch below fires. Example: edt1 "9", edt2 blank and edt3 "-2" give
            // a toast for edt3, since -2 parses and is below 5, while edt1 "9" and edt3 "5" pass.
            boolean cancel = false;
            // Only the first field below 5 in order edt1 to edt9 triggers the toast. Text that is
            // not a plain int makes parseInt throw, and the Proceed listener shows the same toast.
            if (!edt1.getText().toString().trim().isEmpty() && Integer.parseInt(edt1.getText().toString().trim()) < 5) {
                cancel = true;
                ((DoublePanaActivity) requireActivity()).showToast();
            } else if (!edt2.getText().toString().trim().isEmpty() && Integer.parseInt(edt2.getText().toString().trim()) < 5) {
                cancel = true;
                ((DoublePanaActivity) requireActivity()).showToast();
            } else if (!edt3.getText().toString().trim().isEmpty() && Integer.parseInt(edt3.getText().toString().trim()) < 5) {
                cancel = true;
                ((DoublePanaActivity) requireActivity()).showToast();
            } else if (!edt4.getText().toString().trim().isEmpty() && Integer.parseInt(edt4.getText().toString().trim()) < 5) {
                cancel = true;
                ((DoublePanaActivity) requireActivity()).showToast();
            } else if (!edt5.getText().toString().trim().isEmpty() && Integer.parseInt(edt5.getText().toString().trim()) < 5) {
                cancel = true;
                ((DoublePanaActivity) requireActivity()).showToast();
            } else if (!edt6.getText().toString().trim().isEmpty() && Integer.parseInt(edt6.getText().toString().trim()) < 5) {
                cancel = true;
                ((DoublePanaActivity) requireActivity()).showToast();
            } else if (!edt7.getText().toString().trim().isEmpty() && Integer.parseInt(edt7.getText().toString().trim()) < 5) {
                cancel = true;
                ((DoublePanaActivity) requireActivity()).showToast();
            } else if (!edt8.getText().toString().trim().isEmpty() && Integer.parseInt(edt8.getText().toString().trim()) < 5) {
                cancel = true;
                ((DoublePanaActivity) requireActivity()).showToast();
            } else if (!edt9.getText().toString().trim().isEmpty() && Integer.parseInt(edt9.getText().toString().trim()) < 5) {
                cancel = true;
                ((DoublePanaActivity) requireActivity()).showToast();
            }
            // Reaching here with cancel false means each filled field parsed and was at least 5,
            // so the parses in addData succeed.
            if (!cancel) {
                ((DoublePanaActivity) requireActivity()).sendData(addData());
            }
        }
    }

    /**
     * Returns a new list, edt1 first, skipping blanks. Example: edt1 "5" and edt9 "12" give
     * ("116", 5, open_close) then ("990", 12, open_close). Each entry reads open_close from the
     * host at the time of the call. Called on its own, it does no minimum check and lets
     * NumberFormatException escape.
     */
    public ArrayList<PointDataModel> addData() {
        ArrayList<PointDataModel> pointDataList = new ArrayList<>();
        if (!edt1.getText().toString().trim().isEmpty())
            pointDataList.add(new PointDataModel("116", Integer.parseInt(edt1.getText().toString().trim()), ((DoublePanaActivity) requireActivity()).open_close));
        if (!edt2.getText().toString().trim().isEmpty())
            pointDataList.add(new PointDataModel("233", Integer.parseInt(edt2.getText().toString().trim()), ((DoublePanaActivity) requireActivity()).open_close));
        if (!edt3.getText().toString().trim().isEmpty())
            pointDataList.add(new PointDataModel("440", Integer.parseInt(edt3.getText().toString().trim()), ((DoublePanaActivity) requireActivity()).open_close));
        if (!edt4.getText().toString().trim().isEmpty())
            pointDataList.add(new PointDataModel("558", Integer.parseInt(edt4.getText().toString().trim()), ((DoublePanaActivity) requireActivity()).open_close));
        if (!edt5.getText().toString().trim().isEmpty())
            pointDataList.add(new PointDataModel("800", Integer.parseInt(edt5.getText().toString().trim()), ((DoublePanaActivity) requireActivity()).open_close));
        if (!edt6.getText().toString().trim().isEmpty())
            pointDataList.add(new PointDataModel("224", Integer.parseInt(edt6.getText().toString().trim()), ((DoublePanaActivity) requireActivity()).open_close));
        if (!edt7.getText().toString().trim().isEmpty())
            pointDataList.add(new PointDataModel("288", Integer.parseInt(edt7.getText().toString().trim()), ((DoublePanaActivity) requireActivity()).open_close));
        if (!edt8.getText().toString().trim().isEmpty())
            pointDataList.add(new PointDataModel("477", Integer.parseInt(edt8.getText().toString().trim()), ((DoublePanaActivity) requireActivity()).open_close));
        if (!edt9.getText().toString().trim().isEmpty())
            pointDataList.add(new PointDataModel("990", Integer.parseInt(edt9.getText().toString().trim()), ((DoublePanaActivity) requireActivity()).open_close));
        // All nine blank gives an empty list, a case validation stops before sendData.
        return pointDataList;
    }
}
