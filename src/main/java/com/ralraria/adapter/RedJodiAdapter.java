/*
 * Shows RedJodiActivity's RegistrationDataModel entries as ListView rows built from
 * user_row_single_digits. A ViewHolder kept in each row's tag saves repeated view lookups when the
 * ListView hands back a recycled row. Every getView call sets the digit, points and status text,
 * records the position on the delete icon, and logs the entry's id. Tapping the icon deletes the
 * matching database record by id, removes the entry from the list the caller passed in, and
 * notifies the ListView so every visible row rebinds with updated positions.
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
import com.ralraria.activity.RedJodiActivity;
import com.ralraria.constants.DataBaseHelper;

import java.util.List;

public class RedJodiAdapter extends BaseAdapter {
    /**
     * The activity serves only as the source of the inflater service in the constructor.
     */
    RedJodiActivity activity;

    LayoutInflater layoutInflater = null;
    /**
     * Each getView call overwrites this field, so it always holds the holder of the latest row
     * bound and nothing per row.
     */
    ViewHolder viewHolder = null;
    private List<RegistrationDataModel> dataModelArrayList;


    public RedJodiAdapter(RedJodiActivity activity, List<RegistrationDataModel> dataModelArrayList) {
        this.activity = activity;
        this.dataModelArrayList = dataModelArrayList;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return dataModelArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataModelArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids of later rows shift down after a removal.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            viewHolder = new ViewHolder();
            view = layoutInflater.inflate(R.layout.user_row_single_digits, null);

            viewHolder.txt_point = (TextView) view.findViewById(R.id.txt_point);
            viewHolder.txt_status = (TextView) view.findViewById(R.id.txt_status);
            viewHolder.txt_number = (TextView) view.findViewById(R.id.txt_number);
            viewHolder.img_delete = (ImageView) view.findViewById(R.id.img_delete);
            // The click handler is created once per inflated row. It reads the position from the
            // icon's tag because the row may since have been reused for a different entry.
            viewHolder.img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button's tag holds the position of the row it shows now, set on every bind.
                    int current = (Integer) view.getTag();
                    DataBaseHelper dataBaseHelper = new DataBaseHelper(view.getContext());
                    // Reading the id before the list removal matters: after remove(current), the
                    // same index would refer to the following entry. For example, deleting at
                    // index 0 from [A, B] removes A's record first, then leaves the list as [B].
                    dataBaseHelper.deleteCallDetail(dataModelArrayList.get(current).getId());
                    dataModelArrayList.remove(current);
                    notifyDataSetChanged();
                }
            });
            view.setTag(viewHolder);

        } else {

            viewHolder = (ViewHolder) view.getTag();
        }
        // The tag is set on every bind, so a recycled row's icon always targets the entry now on
        // screen.
        viewHolder.img_delete.setTag(position);
        viewHolder.txt_number.setText(dataModelArrayList.get(position).getDigit());
        viewHolder.txt_point.setText(dataModelArrayList.get(position).getPoint());
        viewHolder.txt_status.setText(dataModelArrayList.get(position).getGame_status());

        String id = dataModelArrayList.get(position).getId();
        // Each row's id is logged under the tag "id" whenever that row is bound.
        Log.d("id", id);
        return view;
    }

    public class ViewHolder {
        TextView txt_number, txt_point, txt_status;
        ImageView img_delete;

    }
}
