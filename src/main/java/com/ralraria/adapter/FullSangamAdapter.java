/*
 * Lists OpenCloseModel entries in a RecyclerView, each row showing the point, the open pana and
 * the close single, with a delete icon. Tapping delete removes the entry from the local database
 * by id through DataBaseHelper.deleteSangam. It then removes the entry from the shared list and
 * calls notifyDataSetChanged, so every row is rebound.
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
import com.ralraria.adminactivity.FullSangamActivity;
import com.ralraria.constants.DataBaseHelper;

import java.util.List;

public class FullSangamAdapter extends RecyclerView.Adapter<FullSangamAdapter.ViewHolder> {
    FullSangamActivity activity;
    private List<OpenCloseModel> dataModelArrayList;

    public FullSangamAdapter(FullSangamActivity activity, List<OpenCloseModel> dataModelArrayList) {
        this.activity = activity;
        this.dataModelArrayList = dataModelArrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.user_row_full_sangam,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        // The index i is the position at bind time, and the delete handler below reuses this same
        // value.
        viewHolder.txt_point.setText(dataModelArrayList.get(i).getPoint());
        viewHolder.txt_open.setText(dataModelArrayList.get(i).getOpenPana());
        viewHolder.txt_close.setText(dataModelArrayList.get(i).getCloseSingle());

        viewHolder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataBaseHelper databaseHelper=new DataBaseHelper(v.getContext());
                // The database delete runs before the list removal, so the id is read from the
                // item still at index i.
                databaseHelper.deleteSangam(dataModelArrayList.get(i).getId());
                dataModelArrayList.remove(i);
                // Rebinding every row refreshes the index captured by each row's delete handler
                // after the list shrinks by one.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataModelArrayList.size();
    }

    /**
     * Finds the three text views and the delete icon once per holder for reuse on later binds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView txt_point,txt_open,txt_close;
        ImageView img_delete;
        public ViewHolder(View view) {
            super(view);
            txt_point = (TextView) view.findViewById(R.id.txt_point);
            txt_open = (TextView)view.findViewById(R.id.txt_open);
            txt_close = (TextView)view.findViewById(R.id.txt_close);
            img_delete = (ImageView)view.findViewById(R.id.img_delete);
        }
    }
}
