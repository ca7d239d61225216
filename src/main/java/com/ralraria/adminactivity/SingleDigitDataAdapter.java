/*
 * Adapts a list of SingleDigitModel items to rows inflated from table_list_item, putting each
 * item's getDigit() text into txtSingleDigit. The adapter keeps the caller's list by reference, so
 * later changes to that list appear only after the owner notifies the adapter.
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

public class SingleDigitDataAdapter extends RecyclerView.Adapter<SingleDigitDataAdapter.ViewHolder> {

    private ArrayList<SingleDigitModel> mDigitList;
    private Context context;
    private String mGameStatusOpenClose="";


    public SingleDigitDataAdapter(Context context, ArrayList<SingleDigitModel> mDigitList) {
        // The list is stored, not copied, so the caller's list must stay non-null for
        // getItemCount.
        this.mDigitList = mDigitList;
        this.context = context;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewOpenTime, txtSingleDigit;
        TextView textViewCloseTime;
        TextView textViewResult;
        TextView textViewGameToday;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // txtSingleDigit is the only view looked up in the row.
            txtSingleDigit = itemView.findViewById(R.id.txtSingleDigit);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing attachToRoot false lets RecyclerView attach the row itself while the parent
        // still supplies layout params.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.table_list_item,
                viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The position indexes the list directly; getItemCount returns the list size, which keeps
        // i in range.
        viewHolder.txtSingleDigit.setText(mDigitList.get(i).getDigit());

    }

    @Override
    public int getItemCount() {
        return mDigitList.size();
    }
}
