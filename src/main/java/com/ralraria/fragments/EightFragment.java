/*
 * Collects amounts for twelve fixed labels in the SinglePanaActivity host and hands them on, with
 * addData tying each EditText from edt1 to edt12 to one label string. A Proceed tap runs
 * validation. If every field is blank, or a filled field is below 5 or is not an int, the host's
 * showToast fires and nothing is sent. Otherwise addData builds a PointDataModel for each filled
 * field, each carrying the host's open_close, and the list goes to the host's sendData. The casts
 * mean the fragment only works when attached to a SinglePanaActivity.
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
import com.ralraria.adminactivity.SinglePanaActivity;

import java.util.ArrayList;

public class EightFragment extends Fragment {

    TextView textProceed;
    /**
     * Bound by initView from fragment_eight; each field stays null until onCreateView has run, so
     * validation and addData need the view created first.
     */
    EditText edt1, edt2, edt3, edt4, edt5, edt6, edt7, edt8, edt9, edt10, edt11, edt12;

    public EightFragment() {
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
        View view = inflater.inflate(R.layout.fragment_eight, container, false);
        initView(view);
        return view;
    }

    /**
     * Each id must exist in fragment_eight, otherwise the field is null and the first read of its
     * text throws.
     */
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
        edt10 = v.findViewById(R.id.edt10);
        edt11 = v.findViewById(R.id.edt11);
        edt12 = v.findViewById(R.id.edt12);
        textProceed = v.findViewById(R.id.textProceed);

        // The catch covers parseInt in both validation and addData, since addData runs inside
        // validation. A field like "abc" or "4.5" ends with the toast and no data sent.
        textProceed.setOnClickListener(view -> {
            try {
                validation();
            } catch (NumberFormatException e) {
                ((SinglePanaActivity) requireActivity()).showToast();
            }
        });
    }

    private void validation() {
        // Text is trimmed first, so a field holding only spaces counts as blank; only when all
        // twelve are blank does this toast show.
        if (edt1.getText().toString().trim().isEmpty() && edt2.getText().toString().trim().isEmpty() &&
                edt3.getText().toString().trim().isEmpty() && edt4.getText().toString().trim().isEmpty() &&
                edt5.getText().toString().trim().isEmpty() && edt6.getText().toString().trim().isEmpty() &&
                edt7.getText().toString().trim().isEmpty() && edt8.getText().toString().trim().isEmpty() &&
                edt9.getText().toString().trim().isEmpty() && edt10.getText().toString().trim().isEmpty() &&
                edt11.getText().toString().trim().isEmpty() && edt12.getText().toString().trim().isEmpty()) {
            ((SinglePanaActivity) requireActivity()).showToast();
        } else {
            // cancel becomes true only if one branch of the chain below fires. Reaching the end
            // without it means every filled field parsed and was at least 5, e.g. "5", " 07 " or
            // "120". A negative entry such as "-3" parses and is below 5, so it takes the toast
            // path.
            boolean cancel = false;
            // The fields are checked in order and only the first amount below 5 triggers the
            // toast. For example, if edt3 holds 2 and edt7 holds 1, the toast is shown once, for
            // edt3. The trimmed text is parsed; text that is not a plain int throws
            // NumberFormatException, which the Proceed listener answers with the same toast.
            if (!edt1.getText().toString().trim().isEmpty() && Integer.parseInt(edt1.getText().toString().trim()) < 5) {
                cancel = true;
                ((SinglePanaActivity) requireActivity()).showToast();
            } else if (!edt2.getText().toString().trim().isEmpty() && Integer.parseInt(edt2.getText().toString().trim()) < 5) {
                cancel = true;
                ((SinglePanaActivity) requireActivity()).showToast();
            } else if (!edt3.getText().toString().trim().isEmpty() && Integer.parseInt(edt3.getText().toString().trim()) < 5) {
                cancel = true;
                ((SinglePanaActivity) requireActivity()).showToast();
            } else if (!edt4.getText().toString().trim().isEmpty() && Integer.parseInt(edt4.getText().toString().trim()) < 5) {
                cancel = true;
                ((SinglePanaActivity) requireActivity()).showToast();
            } else if (!edt5.getText().toString().trim().isEmpty() && Integer.parseInt(edt5.getText().toString().trim()) < 5) {
                cancel = true;
                ((SinglePanaActivity) requireActivity()).showToast();
            } else if (!edt6.getText().toString().trim().isEmpty() && Integer.parseInt(edt6.getText().toString().trim()) < 5) {
                cancel = true;
                ((SinglePanaActivity) requireActivity()).showToast();
            } else if (!edt7.getText().toString().trim().isEmpty() && Integer.parseInt(edt7.getText().toString().trim()) < 5) {
                cancel = true;
                ((SinglePanaActivity) requireActivity()).showToast();
            } else if (!edt8.getText().toString().trim().isEmpty() && Integer.parseInt(edt8.getText().toString().trim()) < 5) {
                cancel = true;
                ((SinglePanaActivity) requireActivity()).showToast();
            } else if (!edt9.getText().toString().trim().isEmpty() && Integer.parseInt(edt9.getText().toString().trim()) < 5) {
                cancel = true;
                ((SinglePanaActivity) requireActivity()).showToast();
            } else if (!edt10.getText().toString().trim().isEmpty() && Integer.parseInt(edt10.getText().toString().trim()) < 5) {
                cancel = true;
                ((SinglePanaActivity) requireActivity()).showToast();
            } else if (!edt11.getText().toString().trim().isEmpty() && Integer.parseInt(edt11.getText().toString().trim()) < 5) {
                cancel = true;
                ((SinglePanaActivity) requireActivity()).showToast();
            } else if (!edt12.getText().toString().trim().isEmpty() && Integer.parseInt(edt12.getText().toString().trim()) < 5) {
                cancel = true;
                ((SinglePanaActivity) requireActivity()).showToast();
            }
            // Every filled field was already parsed above, so the same texts parse again in
            // addData without throwing.
            if (!cancel) {
                ((SinglePanaActivity) requireActivity()).sendData(addData());
            }
        }
    }

    /**
     * Builds a fresh list on each call, in field order edt1 to edt12, skipping blank fields.
     * Example: edt2 "10" and edt5 "20", with the rest blank, gives two entries: ("170", 10,
     * open_close) then ("378", 20, open_close). open_close is read from the host at call time, and
     * requireActivity throws IllegalStateException if the fragment is not attached. Called
     * directly, it performs no minimum check and throws NumberFormatException on text that is not
     * an int.
     */
    public ArrayList<PointDataModel> addData() {
        ArrayList<PointDataModel> pointDataList = new ArrayList<>();
        if (!edt1.getText().toString().trim().isEmpty())
            pointDataList.add(new PointDataModel("125", Integer.parseInt(edt1.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        if (!edt2.getText().toString().trim().isEmpty())
            pointDataList.add(new PointDataModel("170", Integer.parseInt(edt2.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        if (!edt3.getText().toString().trim().isEmpty())
            pointDataList.add(new PointDataModel("260", Integer.parseInt(edt3.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        if (!edt4.getText().toString().trim().isEmpty())
            pointDataList.add(new PointDataModel("350", Integer.parseInt(edt4.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        if (!edt5.getText().toString().trim().isEmpty())
            pointDataList.add(new PointDataModel("378", Integer.parseInt(edt5.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        if (!edt6.getText().toString().trim().isEmpty())
            pointDataList.add(new PointDataModel("468", Integer.parseInt(edt6.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        if (!edt7.getText().toString().trim().isEmpty())
            pointDataList.add(new PointDataModel("134", Integer.parseInt(edt7.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        if (!edt8.getText().toString().trim().isEmpty())
            pointDataList.add(new PointDataModel("189", Integer.parseInt(edt8.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        if (!edt9.getText().toString().trim().isEmpty())
            pointDataList.add(new PointDataModel("279", Integer.parseInt(edt9.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        if (!edt10.getText().toString().trim().isEmpty())
            pointDataList.add(new PointDataModel("369", Integer.parseInt(edt10.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        if (!edt11.getText().toString().trim().isEmpty())
            pointDataList.add(new PointDataModel("459", Integer.parseInt(edt11.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        if (!edt12.getText().toString().trim().isEmpty())
            pointDataList.add(new PointDataModel("567", Integer.parseInt(edt12.getText().toString().trim()), ((SinglePanaActivity) requireActivity()).open_close));
        // An all-blank form returns an empty list; validation never passes that case on to
        // sendData.
        return pointDataList;
    }
}
