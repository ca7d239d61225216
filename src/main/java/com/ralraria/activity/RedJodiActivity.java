package com.ralraria.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralraria.Model.PointDataModel;
import com.ralraria.R;
import com.ralraria.adminactivity.BetActivity;
import com.ralraria.dialog.CustomDialog;

import java.util.ArrayList;

/**
 * Red Jodi bet: a points field for each of the 20 red jodis (two digits equal or 5 apart), each
 * field tagged with its jodi in the layout. The filled fields become PointDataModel rows, are
 * confirmed in CustomDialog and are sent to save_red_jodi as one JSON array (an open-session bet:
 * no Star slot). The cost is the sum of the points.
 */
public class RedJodiActivity extends BetActivity implements TextWatcher {

    /**
     * The EditTexts found in gridRedJodi, in layout order. addData() and the running total read
     * only these.
     */
    private final ArrayList<EditText> edts = new ArrayList<>();
    private TextView txtTotal;

    public RedJodiActivity() {
        super(R.layout.activity_red_jodi, R.id.textBalance);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        txtTotal = findViewById(R.id.txtTotal);
        ViewGroup gridRedJodi = findViewById(R.id.gridRedJodi);
        // Only direct EditText children of the grid are collected. Other children are skipped, and
        // a field nested one level deeper would never be counted.
        for (int i = 0; i < gridRedJodi.getChildCount(); i++) {
            if (gridRedJodi.getChildAt(i) instanceof EditText) {
                EditText edt = (EditText) gridRedJodi.getChildAt(i);
                edt.addTextChangedListener(this);
                edts.add(edt);
            }
        }
        findViewById(R.id.buttonSubmit).setOnClickListener(v -> validation());
    }

    /** One PointDataModel per filled field, in layout order, labelled with the field's jodi. */
    private ArrayList<PointDataModel> addData() {
        ArrayList<PointDataModel> list = new ArrayList<>();
        for (EditText edt : edts) {
            String point = edt.getText().toString().trim();
            if (!point.isEmpty()) {
                // The jodi is the field's tag, so every field in the layout must carry a String
                // tag. Blank fields were skipped just above.
                list.add(new PointDataModel((String) edt.getTag(), Integer.parseInt(point), open_close));
            }
        }
        return list;
    }

    /** Refuses an empty bet or any filled field under 5 points, else confirms in CustomDialog. */
    private void validation() {
        ArrayList<PointDataModel> list = addData();
        // An empty list is refused too, so Submit with every field blank shows the same toast. A
        // single field under 5 refuses the whole bet, while exactly 5 passes.
        boolean refused = list.isEmpty();
        for (PointDataModel pointDataModel : list) {
            refused |= pointDataModel.getPoint() < 5;
        }
        if (refused) {
            showMessage("Bidding point must be greater than 5");
            return;
        }
        new CustomDialog(this, list, new CustomDialog.OnClickListner() {
            @Override
            public void onClickSave(ArrayList<PointDataModel> pointDataList) {
                sendSavedData(api.sendSavedRedJodiData(new Gson().toJson(pointDataList), user_ids, GameId));
            }

            @Override
            public void onClickCancle() {
                // The entered points stay for another try.
            }
        }).show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Recomputed from every field on each keystroke; for example 10, 25 and a blank field show
        // 35.
        int sum = 0;
        for (PointDataModel pointDataModel : addData()) {
            sum += pointDataModel.getPoint();
        }
        txtTotal.setText(String.valueOf(sum));
    }
}
