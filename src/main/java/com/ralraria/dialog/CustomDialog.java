/*
 * Shows a dialog listing the caller's point entries in a vertical RecyclerView, lets the user drop
 * entries by tapping them, and reports the outcome through OnClickListner. The constructor keeps a
 * reference to the caller's list, so removals made here change that same list, which onClickSave
 * then receives. Save is ignored within 1500 ms of the last accepted Save and is refused while the
 * list is empty; Cancel always notifies the listener and dismisses.
 */
package com.ralraria.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralraria.Model.PointDataModel;
import com.ralraria.R;
import com.ralraria.adapter.DigitsAdapter;

import java.util.ArrayList;

public class CustomDialog extends Dialog implements View.OnClickListener {

    private Button dialogSaveBtn, dialogCancelBtn;
    private OnClickListner listner;
    private Activity activity;
    private ArrayList<PointDataModel> pointDataList = new ArrayList<>();
    private RecyclerView recycleView;
    private DigitsAdapter digitsAdapter = null;
    private long mLastClickEditTime = 0;

    public CustomDialog(Activity activity, ArrayList<PointDataModel> pointDataList, OnClickListner listner) {
        super(activity);
        this.activity = activity;
        this.pointDataList = pointDataList;
        this.listner = listner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before the findViewById calls below, otherwise they return null.
        setContentView(R.layout.custom_dialog_layout);

        dialogSaveBtn = findViewById(R.id.dialogSaveBtn);
        dialogCancelBtn = findViewById(R.id.dialogCancelBtn);
        recycleView = findViewById(R.id.recycleView);

        dialogSaveBtn.setOnClickListener(this);
        dialogCancelBtn.setOnClickListener(this);

        recycleView.setHasFixedSize(true);
        recycleView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        digitsAdapter = new DigitsAdapter(activity, pointDataList);
        recycleView.setAdapter(digitsAdapter);
        digitsAdapter.notifyDataSetChanged();
        // Tapping an item removes that object from the list with remove(Object), which drops its
        // first equal entry, then redraws the whole list.
        digitsAdapter.setOnItemClickListener((pos, dataModel) -> {
            pointDataList.remove(dataModel);
            digitsAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.dialogSaveBtn) {
            if (!checkEditClick()) {
                // An empty list keeps the dialog open with a toast, so no empty save reaches the
                // listener.
                if (pointDataList.size() == 0) {
                    Toast.makeText(activity, "Please add points!", Toast.LENGTH_SHORT).show();
                } else {
                    listner.onClickSave(pointDataList);
                    // The listener is called before dismiss, so it runs while the dialog is still
                    // showing.
                    dismiss();
                }
            }
        } else if (id == R.id.dialogCancelBtn) {
            listner.onClickCancle();
            dismiss();
        }
    }

    /**
     * Returns true when fewer than 1500 ms have passed since the last accepted click; only
     * accepted clicks move the timestamp. Example: a click accepted at 10000 ms means a click at
     * 11000 is rejected and one at 11600 is accepted.
     */
    private boolean checkEditClick() {
        if (SystemClock.elapsedRealtime() - mLastClickEditTime < 1500) {
            return true;
        }
        mLastClickEditTime = SystemClock.elapsedRealtime();
        return false;
    }

    public interface OnClickListner {
        void onClickSave(ArrayList<PointDataModel> pointDataList);

        void onClickCancle();
    }
}
