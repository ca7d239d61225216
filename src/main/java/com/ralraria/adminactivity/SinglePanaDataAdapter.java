/*
 * Adapts a list of SingleDigitModel items to rows inflated from table_singlepana_list, showing
 * each item's getPana() text in txtSinglePanaDigit. The adapter keeps the caller's list by
 * reference, so any change to it shows only after the owner calls one of the adapter's notify
 * methods.
 */
package com.ralraria.adminactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralraria.Model.SingleDigitModel;
import com.ralraria.R;

import java.util.ArrayList;

public class SinglePanaDataAdapter extends RecyclerView.Adapter<SinglePanaDataAdapter.ViewHolder> {

    private Context context;
    private ArrayList<SingleDigitModel> mDigitList;
    private String mGameStatusOpenClose="";


    public SinglePanaDataAdapter(Context context, ArrayList<SingleDigitModel> mDigitList) {
        // The list is stored, not copied, so the caller's list must stay non-null for
        // getItemCount.
        this.mDigitList = mDigitList;
        this.context = context;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewOpenTime, txtSinglePanaDigit;
        TextView textViewCloseTime;
        TextView textViewResult;
        TextView textViewGameToday;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // txtSinglePanaDigit is the only view looked up in the row.
            txtSinglePanaDigit = itemView.findViewById(R.id.txtSinglePanaDigit);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with attachToRoot false lets RecyclerView add the row itself while the
        // parent's layout params still apply.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.table_singlepana_list,
                viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Reads the pana field rather than the digit, which is how this adapter differs from the
        // single-digit one that uses the same model.
        viewHolder.txtSinglePanaDigit.setText(mDigitList.get(i).getPana());

    }

    @Override
    public int getItemCount() {
        // The row count equals the list size, so the position passed to onBindViewHolder is always
        // a valid index.
        return mDigitList.size();
    }

}
