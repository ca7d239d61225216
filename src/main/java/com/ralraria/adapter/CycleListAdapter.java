/*
 * Shows a list of plain strings in a RecyclerView, one row per string, each placed into the single
 * text view of the item_view_cycle layout.
 */
package com.ralraria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralraria.R;

import java.util.ArrayList;

public class CycleListAdapter extends RecyclerView.Adapter<CycleListAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference from the constructor, so the caller's later changes to this list show up
     * only after a notify call on the adapter.
     */
    private ArrayList<String> cycleList;

    public CycleListAdapter(Context context, ArrayList<String> cycleList) {
        this.cycleList = cycleList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_view_cycle, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The position comes from RecyclerView and lies in 0 to getItemCount()-1, so it indexes
        // the list directly.
        holder.txtCycle.setText(cycleList.get(position));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtCycle;
        public ViewHolder(View itemView) {
            super(itemView);
            txtCycle = (TextView) itemView.findViewById(R.id.txtCycle);
        }

    }
    @Override
    public int getItemCount() {
        // Reads the live list size on every call, so an empty list gives zero rows.
        return cycleList.size();
    }
}
