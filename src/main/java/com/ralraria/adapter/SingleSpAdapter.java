/*
 * Lists stored entries in a ListView, one row per RegistrationDataModel showing its digit, point
 * and game status, with a delete icon on each row. Row views are inflated once and reused through
 * a ViewHolder kept in the view's tag. Tapping delete removes the record from the database through
 * DataBaseHelper by its id, then removes the same entry from the list object the activity passed
 * in, so the caller's list shrinks too. Finally the adapter asks the ListView to redraw.
 */
package com.ralraria.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralraria.Model.RegistrationDataModel;
import com.ralraria.R;
import com.ralraria.adminactivity.SingleSpActivity;
import com.ralraria.constants.DataBaseHelper;

import java.util.List;

public class SingleSpAdapter extends BaseAdapter {

    LayoutInflater layoutInflater = null;
    /**
     * Holds only the holder of the row handled by the latest getView call; it is overwritten on
     * every call.
     */
    ViewHolder mViewHolder = null;
    SingleSpActivity activity;
    private List<RegistrationDataModel> dataModelArrayList;


    public SingleSpAdapter(SingleSpActivity activity, List<RegistrationDataModel> listModel) {

        this.activity = activity;
        this.dataModelArrayList = listModel;

        // The inflater comes from the activity, so rows get that activity's theme.
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


    }

    @Override
    public int getCount() {

        // After a delete this reflects the shortened list, which the redraw then uses.
        return dataModelArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataModelArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so every row after a deleted one gets a new id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View vi = convertView;

        // A new row view is inflated only when the ListView has no recycled view to hand back.
        if (convertView == null) {

            mViewHolder = new ViewHolder();
            vi = layoutInflater.inflate(R.layout.user_row_single_digits, null);


            mViewHolder.txt_point = (TextView) vi.findViewById(R.id.txt_point);
            mViewHolder.txt_status = (TextView) vi.findViewById(R.id.txt_status);
            mViewHolder.txt_number = (TextView) vi.findViewById(R.id.txt_number);

            mViewHolder.img_delete = (ImageView) vi.findViewById(R.id.img_delete);

            vi.setTag(mViewHolder);

        } else {
            mViewHolder = (ViewHolder) vi.getTag();
        }

        // Rebound on every call so a recycled row deletes its current item
        mViewHolder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataBaseHelper dbHelper = new DataBaseHelper(view.getContext());
                // position is the index captured at the last bind of this row, and the database
                // delete runs before the in-memory removal.
                dbHelper.deleteCallDetail(dataModelArrayList.get(position).getId());
                dataModelArrayList.remove(position);

                // Makes the ListView call getView again for the visible rows, so the rows after
                // the removed entry get handlers bound to their new indices.
                notifyDataSetChanged();
            }
        });

        mViewHolder.txt_number.setText(dataModelArrayList.get(position).getDigit());
        mViewHolder.txt_point.setText(dataModelArrayList.get(position).getPoint());

        mViewHolder.txt_status.setText(dataModelArrayList.get(position).getGame_status());
        String id = dataModelArrayList.get(position).getId();
        Log.d("id",id);

        return vi;
    }

    /**
     * Caches the row's four child views so findViewById runs only when a row is first inflated.
     */
    public class ViewHolder {
        TextView txt_number;
        TextView txt_point;
        TextView txt_status;
        ImageView img_delete;
    }

}
