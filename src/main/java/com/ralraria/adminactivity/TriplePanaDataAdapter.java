/*
 * Adapts a list of SingleDigitModel items to rows inflated from table_triplepana_list, showing
 * each item's getPana2() text in txtTriplepanaDigit. The adapter keeps the caller's list by
 * reference rather than a copy, so edits to that list are rendered only once the owner notifies
 * the adapter of the change.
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

public class TriplePanaDataAdapter extends RecyclerView.Adapter<TriplePanaDataAdapter.ViewHolder> {

    private Context context;
    private ArrayList<SingleDigitModel> mDigitList;
    private String mGameStatusOpenClose="";


    public TriplePanaDataAdapter(Context context, ArrayList<SingleDigitModel> mDigitList) {
        // The list is stored, not copied, so the caller's list must stay non-null for
        // getItemCount.
        this.mDigitList = mDigitList;
        this.context = context;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewOpenTime, txtTriplepanaDigit;
        TextView textViewCloseTime;
        TextView textViewResult;
        TextView textViewGameToday;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // txtTriplepanaDigit is the only view looked up in the inflated row.
            txtTriplepanaDigit = itemView.findViewById(R.id.txtTriplepanaDigit);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with attachToRoot false leaves attaching to RecyclerView but still applies the
        // parent's layout params.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.table_triplepana_list,
                viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Uses the second pana field, which distinguishes this adapter from the single-pana one
        // that reads getPana from the same model.
        viewHolder.txtTriplepanaDigit.setText(mDigitList.get(i).getPana2());

    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so every position bound is a valid index into the list.
        return mDigitList.size();
    }

}
