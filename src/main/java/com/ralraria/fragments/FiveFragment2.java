/*
 * Collects point values typed into nine boxes, each tied to a fixed code string, and hands them to
 * the host DoublePanaActivity. Tapping Proceed runs validation, which refuses an all-empty form or
 * any filled box below 5, and otherwise calls sendData with the list built by addData. Every
 * refusal, including text that is not an int, ends in the same showToast call on the host. The
 * fragment only works inside DoublePanaActivity, because each action casts requireActivity() to
 * it, and addData also reads the host's open_close value for every entry.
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

public class FiveFragment2 extends Fragment {
    TextView textProceed;
    EditText edt1, edt2, edt3, edt4, edt5, edt6, edt7, edt8, edt9;


    public FiveFragment2() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_five_2, container, false);

        initView(view);
        return view;
    }

    /**
     * Binds the nine boxes and the Proceed button. The boxes are only read when Proceed is tapped,
     * so their text is taken as it stands at that moment.
     */
    private void initView(View view) {
        edt1 = view.findViewById(R.id.edt1);
        edt2 = view.findViewById(R.id.edt2);
        edt3 = view.findViewById(R.id.edt3);
        edt4 = view.findViewById(R.id.edt4);
        edt5 = view.findViewById(R.id.edt5);
        edt6 = view.findViewById(R.id.edt6);
        edt7 = view.findViewById(R.id.edt7);
        edt8 = view.findViewById(R.id.edt8);
        edt9 = view.findViewById(R.id.edt9);
        textProceed = view.findViewById(R.id.textProceed);
        textProceed.setOnClickListener(view1 -> {
            // The catch covers parseInt in both validation and the addData call it makes, so a box
            // holding "abc" or "5.5" stops the whole submission and nothing is sent.
            try {
                validation();
            } catch (NumberFormatException e) {
                ((DoublePanaActivity) requireActivity()).showToast();
            }
        });
    }

    /**
     * Decides whether to submit. The empty test uses trimmed text, so a box with only spaces
     * counts as empty.
     */
    private void validation() {
        if (edt1.getText().toString().trim().isEmpty() &&
                edt2.getText().toString().trim().isEmpty() &&
                edt3.getText().toString().trim().isEmpty() &&
                edt4.getText().toString().trim().isEmpty() &&
                edt5.getText().toString().trim().isEmpty() &&
                edt6.getText().toString().trim().isEmpty() &&
                edt7.getText().toString().trim().isEmpty() &&
                edt8.getText().toString().trim().isEmpty() &&
                edt9.getText().toString().trim().isEmpty()) {

            ((DoublePanaActivity) requireActivity()).showToast();
        } else {
            // The else-if chain stops at the first box below 5, so a tap shows at most one toast.
            // For example, edt2 = 3 and edt5 = 1 give one toast, and cancel stays true. Negative
            // values such as "-2" parse and also fail the test.
            boolean cancel = false;
            // The trimmed text is parsed, so " 7" counts as 7. Text that is not a plain int makes
            // parseInt throw, and the Proceed listener shows the same toast.
            if (!edt1.getText().toString().trim().isEmpty() && Integer.parseInt(edt1.getText().toString().trim()) < 5) {
                ((DoublePanaActivity) requireActivity()).showToast();
                // Setting cancel is what stops the submit step below; the toast alone would not
                // stop it.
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
            // Reached with cancel false only when every filled box holds an int of at least 5. For
            // example, edt1 = 10 with the rest empty sends a one-entry list.
            if (!cancel) {
                ((DoublePanaActivity) requireActivity()).sendData(addData());
            }
        }
    }

    /**
     * Builds the list in box order and skips empty boxes, so its size equals the number of filled
     * boxes and an all-empty form yields an empty list. Each entry pairs that box's code string
     * with its parsed value and the host's open_close. It parses the text again instead of reusing
     * the results from validation, and it applies no minimum of its own.
     */
    public ArrayList<PointDataModel> addData() {
        ArrayList<PointDataModel> dataModel = new ArrayList<>();
        if (!edt1.getText().toString().trim().isEmpty()) {
            dataModel.add(new PointDataModel("113", Integer.parseInt(edt1.getText().toString().trim())
                    , ((DoublePanaActivity) requireActivity()).open_close));

        }
        if (!edt2.getText().toString().trim().isEmpty()) {
            dataModel.add(new PointDataModel("177", Integer.parseInt(edt2.getText().toString().trim())
                    , ((DoublePanaActivity) requireActivity()).open_close));

        }
        if (!edt3.getText().toString().trim().isEmpty()) {
            dataModel.add(new PointDataModel("366", Integer.parseInt(edt3.getText().toString().trim())
                    , ((DoublePanaActivity) requireActivity()).open_close));

        }
        if (!edt4.getText().toString().trim().isEmpty()) {
            dataModel.add(new PointDataModel("799", Integer.parseInt(edt4.getText().toString().trim())
                    , ((DoublePanaActivity) requireActivity()).open_close));

        }
        if (!edt5.getText().toString().trim().isEmpty()) {
            dataModel.add(new PointDataModel("500", Integer.parseInt(edt5.getText().toString().trim())
                    , ((DoublePanaActivity) requireActivity()).open_close));

        }
        if (!edt6.getText().toString().trim().isEmpty()) {
            dataModel.add(new PointDataModel("122", Integer.parseInt(edt6.getText().toString().trim())
                    , ((DoublePanaActivity) requireActivity()).open_close));

        }
        if (!edt7.getText().toString().trim().isEmpty()) {
            dataModel.add(new PointDataModel("339", Integer.parseInt(edt7.getText().toString().trim())
                    , ((DoublePanaActivity) requireActivity()).open_close));

        }
        if (!edt8.getText().toString().trim().isEmpty()) {
            dataModel.add(new PointDataModel("447", Integer.parseInt(edt8.getText().toString().trim())
                    , ((DoublePanaActivity) requireActivity()).open_close));

        }
        if (!edt9.getText().toString().trim().isEmpty()) {
            dataModel.add(new PointDataModel("889", Integer.parseInt(edt9.getText().toString().trim())
                    , ((DoublePanaActivity) requireActivity()).open_close));
        }
        // A new list is returned on each call, so sendData receives a list that this fragment does
        // not keep.
        return dataModel;
    }
}
