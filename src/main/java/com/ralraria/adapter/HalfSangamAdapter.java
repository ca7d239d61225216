/*
 * Lists saved half-sangam entries, showing each OpenCloseModel's point, open pana and close
 * single, and lets a row be deleted. A delete removes the record from the database through
 * DataBaseHelper.deleteSangam by its id. It then removes the same entry from the list and redraws
 * the whole list.
 */
package com.ralraria.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralraria.Model.OpenCloseModel;
import com.ralraria.R;
import com.ralraria.adminactivity.HalfSangamActivity;
import com.ralraria.constants.DataBaseHelper;

import java.util.List;

public class HalfSangamAdapter extends RecyclerView.Adapter<HalfSangamAdapter.ViewHolder> {

    HalfSangamActivity activity;
    /**
     * Held by reference, so removals made here also change the list the caller passed in.
     */
    private List<OpenCloseModel> dataModelArrayList;

    public HalfSangamAdapter(HalfSangamActivity activity, List<OpenCloseModel> dataModelArrayList) {
        this.activity = activity;
        this.dataModelArrayList = dataModelArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.user_row_half_sangam, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.txt_point.setText(dataModelArrayList.get(position).getPoint());
        viewHolder.txt_open.setText(dataModelArrayList.get(position).getOpenPana());
        viewHolder.txt_close.setText(dataModelArrayList.get(position).getCloseSingle());

        viewHolder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The database record is deleted first, then the list entry at the position
                // captured when this row was bound.
                DataBaseHelper databaseHelper = new DataBaseHelper(v.getContext());
                databaseHelper.deleteSangam(dataModelArrayList.get(position).getId());
                dataModelArrayList.remove(position);
                // notifyDataSetChanged rebinds every visible row, so after the list shifts, each
                // delete listener is replaced with one holding the row's new position. For
                // example, after deleting row 0, the entry formerly at 1 is rebound as position 0.
                notifyDataSetChanged();

            }
        });

    }

    @Override
    public int getItemCount() {
        return dataModelArrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txt_point, txt_open, txt_close;
        ImageView img_delete;

        public ViewHolder(View view) {
            super(view);

            txt_point = view.findViewById(R.id.txt_point);
            txt_open = view.findViewById(R.id.txt_open);
            txt_close = view.findViewById(R.id.txt_close);
            img_delete = view.findViewById(R.id.img_delete);

        }

    }

}
