/*
 * Lists RegistrationDataModel entries in a ListView, showing each entry's digit, point and game
 * status in the same user_row_single_digits row layout used for single digits, with a delete icon
 * per row. Row views are reused through a ViewHolder stored in the view's tag. A delete tap
 * removes the database record by the entry's id through DataBaseHelper, removes the entry from the
 * list the activity passed in, and triggers a redraw so the remaining rows rebind to their new
 * positions.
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
import com.ralraria.adminactivity.TriplePanaActivity;
import com.ralraria.constants.DataBaseHelper;

import java.util.List;

public class TriplePanaActivityAdapter extends BaseAdapter {

    LayoutInflater layoutInflater = null;
    /**
     * Overwritten on each getView call; it only points at the holder of the row being bound.
     */
    ViewHolder mViewHolder = null;
    TriplePanaActivity activity;
    private List<RegistrationDataModel> dataModelArrayList;


    public TriplePanaActivityAdapter(TriplePanaActivity activity, List<RegistrationDataModel> listModel) {

        this.activity = activity;
        this.dataModelArrayList = listModel;

        // The inflater is taken from the activity, so rows are inflated with that activity's
        // theme.
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);



    }

    @Override
    public int getCount() {
        // Follows the shared list directly, so the count drops by one right after a delete.
        return dataModelArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataModelArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so ids of later rows change after any delete.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View vi = convertView;

        // Inflates and caches child views only for a new row; recycled rows reuse the holder from
        // their tag.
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
                // The id must be read before the entry is removed. After remove(), position
                // refers to the next entry or lies past the end.
                dbHelper.deleteCallDetail(dataModelArrayList.get(position).getId());
                dataModelArrayList.remove(position);

                // Causes getView to run again for the visible rows, so each row shows the entry
                // now at its position and gets a delete handler for that index.
                notifyDataSetChanged();
            }
        });

        // Every field is rewritten on each call because a recycled row still holds the previous
        // entry's text.
        mViewHolder.txt_number.setText(dataModelArrayList.get(position).getDigit());
        mViewHolder.txt_point.setText(dataModelArrayList.get(position).getPoint());

        mViewHolder.txt_status.setText(dataModelArrayList.get(position).getGame_status());

        return vi;
    }

    /**
     * Caches the row's four child views so findViewById runs only once per inflated row.
     */
    public class ViewHolder {
        TextView txt_number;
        TextView txt_point;
        TextView txt_status;
        ImageView img_delete;
    }

}
