/*
 * Gathers point values from nine input boxes, each mapped to its own fixed code string, and passes
 * them to the host DoublePanaActivity. Proceed triggers validation, which rejects a form with
 * every box empty or with any filled box under 5, and otherwise calls sendData with the list from
 * addData. Each rejection, including text that parseInt cannot read, goes through the host's
 * single showToast call. The host must be a DoublePanaActivity, since every action casts
 * requireActivity() to it, and its open_close value is copied into each entry.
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

public class FourFragment2 extends Fragment {
    TextView textProceed;
    EditText edt1, edt2, edt3, edt4, edt5, edt6, edt7, edt8, edt9;


    public FourFragment2() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates fragment_four_2. That layout must contain edt1 to edt9 and textProceed, since
        // initView binds each of them and the click handling reads them.
        View view = inflater.inflate(R.layout.fragment_four_2, container, false);

        initView(view);
        return view;
    }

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
        // Any NumberFormatException from validation, or from the addData call it makes, lands
        // here. So a value such as "12a", or one beyond int range, cancels the submission with one
        // toast.
        textProceed.setOnClickListener(view1 -> {
            try {
                validation();
            } catch (NumberFormatException e) {
                ((DoublePanaActivity) requireActivity()).showToast();
            }
        });
    }

    /**
     * Trimmed text decides emptiness, so a box holding only spaces is skipped like a blank one.
     * The all-empty case is refused before any parsing.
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
                edt9.getText().toString().trim().isEmpty()
        ) {
            ((DoublePanaActivity) requireActivity()).showToast();
        } else {
            // Only the first box under 5 is reported, because the chain is else-if. With edt1 = 4
            // and edt9 = 0, the user sees a single toast for edt1. Zero and negative values fail
            // the same test.
            boolean cancel = false;
            // parseInt gets the trimmed text. Text that is not a plain int throws, and the Proceed
            // listener shows the same toast.
            if (!edt1.getText().toString().trim().isEmpty() && Integer.parseInt(edt1.getText().toString().trim()) < 5) {
                ((DoublePanaActivity) requireActivity()).showToast();
                // cancel, not the toast, is what blocks the submit step after the chain.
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
            // sendData runs only when no branch set cancel, which means every filled box parsed to
            // 5 or more. For example, edt3 = 5 alone passes and sends one entry.
            if (!cancel) {
                ((DoublePanaActivity) requireActivity()).sendData(addData());
            }
        }
    }

    /**
     * Returns one entry per filled box, in box order from edt1 to edt9, so three filled boxes give
     * a list of three and an all-empty form gives an empty list. Each entry carries the box's code
     * string, its trimmed value as an int and the host's current open_close. The text is parsed a
     * second time here and no minimum is applied, so the bound of 5 holds only when this is called
     * through validation.
     */
    public ArrayList<PointDataModel> addData() {
        ArrayList<PointDataModel> dataModel = new ArrayList<>();
        if (!edt1.getText().toString().trim().isEmpty()) {
            dataModel.add(new PointDataModel("112", Integer.parseInt(edt1.getText().toString().trim())
                    , ((DoublePanaActivity) requireActivity()).open_close));

        }
        if (!edt2.getText().toString().trim().isEmpty()) {
            dataModel.add(new PointDataModel("266", Integer.parseInt(edt2.getText().toString().trim())
                    , ((DoublePanaActivity) requireActivity()).open_close));

        }
        if (!edt3.getText().toString().trim().isEmpty()) {
            dataModel.add(new PointDataModel("446", Integer.parseInt(edt3.getText().toString().trim())
                    , ((DoublePanaActivity) requireActivity()).open_close));

        }
        if (!edt4.getText().toString().trim().isEmpty()) {
            dataModel.add(new PointDataModel("699", Integer.parseInt(edt4.getText().toString().trim())
                    , ((DoublePanaActivity) requireActivity()).open_close));

        }
        if (!edt5.getText().toString().trim().isEmpty()) {
            dataModel.add(new PointDataModel("400", Integer.parseInt(edt5.getText().toString().trim())
                    , ((DoublePanaActivity) requireActivity()).open_close));

        }
        if (!edt6.getText().toString().trim().isEmpty()) {
            dataModel.add(new PointDataModel("220", Integer.parseInt(edt6.getText().toString().trim())
                    , ((DoublePanaActivity) requireActivity()).open_close));

        }
        if (!edt7.getText().toString().trim().isEmpty()) {
            dataModel.add(new PointDataModel("338", Integer.parseInt(edt7.getText().toString().trim())
                    , ((DoublePanaActivity) requireActivity()).open_close));

        }
        if (!edt8.getText().toString().trim().isEmpty()) {
            dataModel.add(new PointDataModel("455", Integer.parseInt(edt8.getText().toString().trim())
                    , ((DoublePanaActivity) requireActivity()).open_close));

        }
        if (!edt9.getText().toString().trim().isEmpty()) {
            dataModel.add(new PointDataModel("770", Integer.parseInt(edt9.getText().toString().trim())
                    , ((DoublePanaActivity) requireActivity()).open_close));
        }
        // A new list is built on every call, so repeated Proceed taps send separate lists.
        return dataModel;
    }
}
