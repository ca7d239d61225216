/*
 * Backs a ListView of RegistrationDataModel rows, each showing an entry's digit, point and game
 * status. The user can delete an entry from both the local database and the list. getView reuses
 * recycled rows by keeping a ViewHolder in each view's tag. The delete handler removes the record
 * by id through DataBaseHelper, drops it from the shared list and calls notifyDataSetChanged so
 * the ListView redraws.
 */
package com.ralraria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralraria.Model.RegistrationDataModel;
import com.ralraria.R;
import com.ralraria.adminactivity.DoublePanaActivity;
import com.ralraria.constants.DataBaseHelper;

import java.util.List;

public class DoublePanaAdapter extends BaseAdapter {
    /**
     * Obtained from the activity's LAYOUT_INFLATER_SERVICE in the constructor and reused for every
     * new row.
     */
    LayoutInflater layoutInflater = null;
    /**
     * Points at the holder of whichever row getView handled last and is reassigned on each call;
     * each row's own holder lives in its tag.
     */
    ViewHolder viewHolder = null;
    DoublePanaActivity activity;
    private List<RegistrationDataModel> dataModelArrayList;

    public DoublePanaAdapter(DoublePanaActivity activity, List<RegistrationDataModel> dataModelArrayList) {
        this.activity = activity;
        this.dataModelArrayList = dataModelArrayList;
        this.layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return dataModelArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataModelArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so the ids of later items shift down by one after a
        // removal.
        return position;
    }

    @Override
    public View getView(final int position, View vi, ViewGroup viewGroup) {

        // A new row and holder are made only when there is no recycled view; storing the holder in
        // the tag lets later calls skip the findViewById lookups.
        if (vi == null) {
            viewHolder = new ViewHolder();
            vi = layoutInflater.inflate(R.layout.user_row_single_digits, null);
            viewHolder.txt_point = (TextView) vi.findViewById(R.id.txt_point);
            viewHolder.txt_status = (TextView) vi.findViewById(R.id.txt_status);
            viewHolder.txt_number = (TextView) vi.findViewById(R.id.txt_number);
            viewHolder.img_delete = (ImageView)vi.findViewById(R.id.img_delete);
            vi.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) vi.getTag();
        }
        // rebind on every call so a recycled row deletes the item it currently shows
        viewHolder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataBaseHelper databaseHelper=new DataBaseHelper(v.getContext());
                // The database delete reads the id before the item is removed from the list,
                // because removing it first would shift the index and pick the next item's id.
                databaseHelper.deleteCallDetail(dataModelArrayList.get(position).getId());
                dataModelArrayList.remove(position);
                // Redraws the list so every visible row rebinds with its new position.
                notifyDataSetChanged();
            }
        });

        // The text is set on every call, so a recycled row does not keep the values of the item it
        // showed before.
        viewHolder.txt_number.setText(dataModelArrayList.get(position).getDigit());
        viewHolder.txt_point.setText(dataModelArrayList.get(position).getPoint());
        viewHolder.txt_status.setText(dataModelArrayList.get(position).getGame_status());

        return vi;
    }

    /**
     * Caches one row's views, and an instance is stored as that row's tag.
     */
    public class ViewHolder {
        TextView txt_number;
        TextView txt_status;
        TextView txt_point;
        ImageView img_delete;

    }
}
