/*
 * Collects amounts for twelve fixed labels and passes them to the host SinglePanaActivity. Tapping
 * Proceed runs validation, which rejects an all-blank form and any filled amount below 5, showing
 * the activity's toast in each case. If nothing is rejected, it builds the list with addData and
 * hands it to the activity's sendData. Each EditText is tied to one hard-coded label string in
 * addData, and every entry also carries the activity's open_close value read at that moment. The
 * fragment must be hosted by SinglePanaActivity, since every call casts requireActivity() to it.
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

/**
 * Holds no state beyond the view references; amounts are read from the fields afresh each time
 * Proceed is tapped.
 */
public class NineFragment extends Fragment {

    /**
     * edt1 to edt12 pair by position with the twelve label strings in addData, so changing which
     * id a field is bound to changes which label its amount is sent under.
     */
    EditText edt1, edt2, edt3, edt4, edt5, edt6, edt7, edt8, edt9, edt10, edt11, edt12;
    TextView textProceed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nine, container, false);
        // Binding must happen before the view is returned, because the Proceed listener reads
        // these fields.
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
        edt10 = (EditText) view.findViewById(R.id.edt10);
        edt11 = (EditText) view.findViewById(R.id.edt11);
        edt12 = (EditText) view.findViewById(R.id.edt12);
        textProceed = (TextView) view.findViewById(R.id.textProceed);
        // The catch also covers addData, which runs inside validation. Every path casts
        // requireActivity() to SinglePanaActivity, so hosting this fragment in any other activity
        // throws ClassCastException on tap.
        textProceed.setOnClickListener(view1 -> {
            try {
                validation();
            } catch (NumberFormatException e) {
                ((SinglePanaActivity) requireActivity()).showToast();
            }
        });
    }

    /**
     * Example: field 3 holds "10", field 7 holds "2" and the rest are blank. The all-blank test
     * fails, field 3 passes, field 7 is below 5, so the toast shows and nothing is sent. With
     * field 7 at "5" instead, sendData gets two entries.
     */
    private void validation() {
        // This branch needs all twelve fields blank after trimming, so fields holding only spaces
        // count as blank.
        if (edt1.getText().toString().trim().isEmpty() && edt2.getText().toString().trim().isEmpty() && edt3.getText().toString().trim().isEmpty() &&
                edt4.getText().toString().trim().isEmpty() && edt5.getText().toString().trim().isEmpty() && edt6.getText().toString().trim().isEmpty() &&
                edt7.getText().toString().trim().isEmpty() && edt8.getText().toString().trim().isEmpty() && edt9.getText().toString().trim().isEmpty() &&
                edt10.getText().toString().trim().isEmpty() && edt11.getText().toString().trim().isEmpty() && edt12.getText().toString().trim().isEmpty()) {
            ((SinglePanaActivity) requireActivity()).showToast();
        } else {
            // only the first field below the minimum is reported
            boolean cancel = false;
            // Blank fields are skipped. A filled field must parse as an int of at least 5, so "4"
            // stops the submit while "5" passes. The trimmed text is parsed; text that is not a
            // plain int makes parseInt throw, and the Proceed listener shows the same toast.
            if (!edt1.getText().toString().trim().isEmpty() && Integer.parseInt(edt1.getText().toString().trim()) < 5) {
                ((SinglePanaActivity) requireActivity()).showToast();
                cancel = true;
            } else if (!edt2.getText().toString().trim().isEmpty() && Integer.parseInt(edt2.getText().toString().trim()) < 5) {
                ((SinglePanaActivity) requireActivity()).showToast();
                cancel = true;
            } else if (!edt3.getText().toString().trim().isEmpty() && Integer.parseInt(edt3.getText().toString().trim()) < 5) {
                ((SinglePanaActivity) requireActivity()).showToast();
                cancel = true;
            } else if (!edt4.getText().toString().trim().isEmpty() && Integer.parseInt(edt4.getText().toString().trim()) < 5) {
                ((SinglePanaActivity) requireActivity()).showToast();
                cancel = true;
            } else if (!edt5.getText().toString().trim().isEmpty() && Integer.parseInt(edt5.getText().toString().trim()) < 5) {
                ((SinglePanaActivity) requireActivity()).showToast();
                cancel = true;
            } else if (!edt6.getText().toString().trim().isEmpty() && Integer.parseInt(edt6.getText().toString().trim()) < 5) {
                ((SinglePanaActivity) requireActivity()).showToast();
                cancel = true;
            } else if (!edt7.getText().toString().trim().isEmpty() && Integer.parseInt(edt7.getText().toString().trim()) < 5) {
                ((SinglePanaActivity) requireActivity()).showToast();
                cancel = true;
            } else if (!edt8.getText().toString().trim().isEmpty() && Integer.parseInt(edt8.getText().toString().trim()) < 5) {
                ((SinglePanaActivity) requireActivity()).showToast();
                cancel = true;
            } else if (!edt9.getText().toString().trim().isEmpty() && Integer.parseInt(edt9.getText().toString().trim()) < 5) {
                ((SinglePanaActivity) requireActivity()).showToast();
                cancel = true;
            } else if (!edt10.getText().toString().trim().isEmpty() && Integer.parseInt(edt10.getText().toString().trim()) < 5) {
                ((SinglePanaActivity) requireActivity()).showToast();
                cancel = true;
            } else if (!edt11.getText().toString().trim().isEmpty() && Integer.parseInt(edt11.getText().toString().trim()) < 5) {
                ((SinglePanaActivity) requireActivity()).showToast();
                cancel = true;
            } else if (!edt12.getText().toString().trim().isEmpty() && Integer.parseInt(edt12.getText().toString().trim()) < 5) {
                ((SinglePanaActivity) requireActivity()).showToast();
                cancel = true;
            }
            // cancel stays false only when every filled field parsed and was at least 5, so the
            // second parse in addData sees the same text and succeeds.
            if (!cancel) {
                ((SinglePanaActivity) requireActivity()).sendData(addData());
            }
        }
    }

    /**
     * Public, so it can be called outside validation, where no minimum is enforced. Entries follow
     * field order and only non-blank fields add one, so the list holds 0 to 12 items; text that is
     * not a plain int makes it throw NumberFormatException.
     */
    public ArrayList<PointDataModel> addData() {
        ArrayList<PointDataModel> arrayList = new ArrayList<>();
        if (!edt1.getText().toString().trim().isEmpty()) {
            // Arguments: the fixed label for this field, the trimmed text parsed as an int, and
            // the activity's open_close value read at the moment of the call.
            arrayList.add(new PointDataModel("126", Integer.parseInt(edt1.getText().toString().trim()),
                    ((SinglePanaActivity) requireActivity()).open_close));
        }
        if (!edt2.getText().toString().trim().isEmpty()) {
            arrayList.add(new PointDataModel("180", Integer.parseInt(edt2.getText().toString().trim()),
                    ((SinglePanaActivity) requireActivity()).open_close));
        }
        if (!edt3.getText().toString().trim().isEmpty()) {
            arrayList.add(new PointDataModel("270", Integer.parseInt(edt3.getText().toString().trim()),
                    ((SinglePanaActivity) requireActivity()).open_close));
        }
        if (!edt4.getText().toString().trim().isEmpty()) {
            arrayList.add(new PointDataModel("360", Integer.parseInt(edt4.getText().toString().trim()),
                    ((SinglePanaActivity) requireActivity()).open_close));
        }
        if (!edt5.getText().toString().trim().isEmpty()) {
            arrayList.add(new PointDataModel("450", Integer.parseInt(edt5.getText().toString().trim()),
                    ((SinglePanaActivity) requireActivity()).open_close));
        }
        if (!edt6.getText().toString().trim().isEmpty()) {
            arrayList.add(new PointDataModel("478", Integer.parseInt(edt6.getText().toString().trim()),
                    ((SinglePanaActivity) requireActivity()).open_close));
        }
        if (!edt7.getText().toString().trim().isEmpty()) {
            arrayList.add(new PointDataModel("135", Integer.parseInt(edt7.getText().toString().trim()),
                    ((SinglePanaActivity) requireActivity()).open_close));
        }
        if (!edt8.getText().toString().trim().isEmpty()) {
            arrayList.add(new PointDataModel("234", Integer.parseInt(edt8.getText().toString().trim()),
                    ((SinglePanaActivity) requireActivity()).open_close));
        }
        if (!edt9.getText().toString().trim().isEmpty()) {
            arrayList.add(new PointDataModel("289", Integer.parseInt(edt9.getText().toString().trim()),
                    ((SinglePanaActivity) requireActivity()).open_close));
        }
        if (!edt10.getText().toString().trim().isEmpty()) {
            arrayList.add(new PointDataModel("379", Integer.parseInt(edt10.getText().toString().trim()),
                    ((SinglePanaActivity) requireActivity()).open_close));
        }
        if (!edt11.getText().toString().trim().isEmpty()) {
            arrayList.add(new PointDataModel("469", Integer.parseInt(edt11.getText().toString().trim()),
                    ((SinglePanaActivity) requireActivity()).open_close));
        }
        if (!edt12.getText().toString().trim().isEmpty()) {
            arrayList.add(new PointDataModel("568", Integer.parseInt(edt12.getText().toString().trim()),
                    ((SinglePanaActivity) requireActivity()).open_close));
        }
        // Example: with only edt2 = "20" and edt12 = "7" filled, the list is ("180", 20) then
        // ("568", 7), both with the same open_close.
        return arrayList;
    }
}
