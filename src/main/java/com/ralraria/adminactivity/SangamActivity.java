/*
 * Shared flow of the two sangam screens. addSangam checks the open patti, the subclass's close
 * rule and the points, stores the row in the "sangam" table and redraws the list from it. submit
 * reads the table back, confirms one label per row in CustomDialog and saves the rows that were
 * kept. Subclasses supply the close check with its message, the list adapter and the save request.
 * The table is emptied in onCreate, so each visit starts blank.
 */
package com.ralraria.adminactivity;

import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralraria.Model.OpenCloseModel;
import com.ralraria.Model.PointDataModel;
import com.ralraria.Model.SendDataModel;
import com.ralraria.R;
import com.ralraria.constants.DataBaseHelper;
import com.ralraria.dialog.CustomDialog;
import com.ralraria.utils.PattiUtils;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Sangam bets (an open patti with a close value): each "Add" stores a row in the local sangam
 * table and lists it; "Submit" confirms the listed rows and saves them.
 */
public abstract class SangamActivity extends BetActivity {

    private final String closeError;
    EditText editTextOpenPana, editTextClose, editTextPoints;
    RecyclerView recyclerView;
    private DataBaseHelper dataBaseHelper;

    /** closeError: the toast when the close value breaks isClose(). */
    protected SangamActivity(int layout, int balanceId, String closeError) {
        super(layout, balanceId);
        this.closeError = closeError;
    }

    /**
     * Receives the trimmed close value; false shows closeError and stores nothing.
     */
    protected abstract boolean isClose(String close);

    /** The list of the stored rows. */
    protected abstract RecyclerView.Adapter<?> adapter(ArrayList<OpenCloseModel> rows);

    protected abstract Call<SendDataModel> saveCall(String arrayData);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The local table starts empty on every visit.
        dataBaseHelper = new DataBaseHelper(this);
        dataBaseHelper.clearData();

        editTextOpenPana = findViewById(R.id.editTextOpenPana);
        editTextClose = findViewById(R.id.editTextClose);
        editTextPoints = findViewById(R.id.editTextPoints);
        recyclerView = findViewById(R.id.recyclerView);
        // A RecyclerView draws nothing without a layout manager, so it is set once, before any
        // adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.buttonAdd).setOnClickListener(v -> addSangam());
        findViewById(R.id.buttonSubmit).setOnClickListener(v -> submit());
    }

    private void addSangam() {
        String open = editTextOpenPana.getText().toString().trim();
        String close = editTextClose.getText().toString().trim();
        String point = editTextPoints.getText().toString().trim();
        // The checks run in order and only the first failure is shown, so a bad open patti hides
        // any error in the other fields.
        if (!PattiUtils.isPatti(open)) {
            showMessage("Invalid open patti");
        } else if (!isClose(close)) {
            showMessage(closeError);
        } else if (!point.matches("\\d{1,5}") || Integer.parseInt(point) < 5) {
            showMessage("Bidding point must be greater than 5");
        } else {
            OpenCloseModel model = new OpenCloseModel();
            model.setOpenPana(open);
            model.setCloseSingle(close);
            // Stored without leading zeros, "010" becoming "10", so submit's parseInt reads a
            // plain number.
            model.setPoint(String.valueOf(Integer.parseInt(point)));
            dataBaseHelper.addSangam(model);
            editTextOpenPana.getText().clear();
            editTextClose.getText().clear();
            editTextPoints.getText().clear();
            recyclerView.setAdapter(adapter(dataBaseHelper.getSangamData()));
        }
    }

    private void submit() {
        final ArrayList<OpenCloseModel> rows = dataBaseHelper.getSangamData();
        final ArrayList<PointDataModel> lines = new ArrayList<>();
        for (OpenCloseModel row : rows) {
            // Each label joins open and close with a dash, so open "123" with close "5" gives
            // "123-5". lines.get(i) always belongs to rows.get(i) because both follow the table
            // order.
            lines.add(new PointDataModel(row.getOpenPana() + "-" + row.getCloseSingle(), Integer.parseInt(row.getPoint()), open_close));
        }
        if (lines.isEmpty()) {
            showMessage("Bidding point must be greater than 5");
            return;
        }
        // The dialog gets a copy, so whatever it drops from its list, lines still pairs with rows
        // by index.
        new CustomDialog(this, new ArrayList<>(lines), new CustomDialog.OnClickListner() {
            @Override
            public void onClickSave(ArrayList<PointDataModel> pointDataList) {
                // Send the rows whose line was kept in the dialog (a tapped line is dropped).
                ArrayList<OpenCloseModel> kept = new ArrayList<>();
                for (int i = 0; i < rows.size(); i++) {
                    // contains compares with PointDataModel.equals. What gets serialised is the
                    // matching stored OpenCloseModel rows, not the dialog labels.
                    if (pointDataList.contains(lines.get(i))) {
                        kept.add(rows.get(i));
                    }
                }
                sendSavedData(saveCall(new Gson().toJson(kept)));
            }

            @Override
            public void onClickCancle() {
                // restart reruns onCreate, which empties the table, so cancelling discards every
                // added row.
                restart();
            }
        }).show();
    }
}
