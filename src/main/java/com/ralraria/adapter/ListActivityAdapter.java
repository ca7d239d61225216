/*
 * Lists RegistrationDataModel entries in a ListView for SignleDigitActivity. getView reuses a
 * passed-in row when there is one and reads its cached ViewHolder from the row's tag; otherwise it
 * inflates user_row_single_digits and builds the holder once. Each bind sets the digit, points and
 * status text, tags the delete icon with the current position, and logs the entry's id. A tap on
 * the delete icon removes that entry's record through DataBaseHelper and from the caller's list,
 * then calls notifyDataSetChanged so the list redraws.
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
import com.ralraria.adminactivity.SignleDigitActivity;
import com.ralraria.constants.DataBaseHelper;

import java.util.List;

public class ListActivityAdapter extends BaseAdapter {


    /**
     * The activity is kept only to obtain the inflater in the constructor.
     */
    SignleDigitActivity activity;
    private List<RegistrationDataModel> dataModelArrayList;
    LayoutInflater layoutInflater = null;
    /**
     * Every getView call reuses and overwrites this one field; it carries no state from one row to
     * the next.
     */
    ViewHolder viewHolder = null;

    public ListActivityAdapter(SignleDigitActivity activity, List<RegistrationDataModel> dataModelArrayList) {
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
        // Positions serve as ids, so after a delete every later row's id moves down by one.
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
            // The listener is set only when the row is inflated. The row is later recycled for
            // other positions, so the position is read from the icon's tag and not from the
            // getView parameter in scope here.
            viewHolder.img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button's tag holds the position of the row it shows now, set on every bind.
                    int current = (Integer) view.getTag();
                    DataBaseHelper dataBaseHelper = new DataBaseHelper(view.getContext());
                    // The id is read before the removal, because removing first would shift the
                    // list so that the same index names the next entry. With entries [A, B, C] and
                    // a tap at index 2, C's record is deleted and the list becomes [A, B].
                    dataBaseHelper.deleteCallDetail(dataModelArrayList.get(current).getId());
                    dataModelArrayList.remove(current);
                    notifyDataSetChanged();
                }
            });
            view.setTag(viewHolder);

        } else {

            viewHolder = (ViewHolder) view.getTag();
        }
        // Updating this tag on each bind is what makes a recycled row delete the entry it
        // currently shows.
        viewHolder.img_delete.setTag(position);
        viewHolder.txt_number.setText(dataModelArrayList.get(position).getDigit());
        viewHolder.txt_point.setText(dataModelArrayList.get(position).getPoint());
        viewHolder.txt_status.setText(dataModelArrayList.get(position).getGame_status());

        String id = dataModelArrayList.get(position).getId();
        // Every bind logs the row's id under the tag "id", so scrolling back over rows logs the
        // same ids again.
        Log.d("id", id);
        return view;
    }

    public class ViewHolder {
        TextView txt_number, txt_point, txt_status;
        ImageView img_delete;

    }
}
