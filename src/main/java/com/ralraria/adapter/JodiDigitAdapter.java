/*
 * Backs a ListView of RegistrationDataModel entries (digit, points and status) using the
 * view-holder pattern. getView inflates user_row_single_digits only when no recycled row is passed
 * in, keeps the row's views in a ViewHolder stored as the row's tag, and sets the text on every
 * call. Each row's delete icon removes the entry from the local database by id and from the list,
 * then asks the list to redraw. The list is shared with the caller, so a deletion here also
 * shrinks the caller's list.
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
import com.ralraria.adminactivity.JodiDigitActivity;
import com.ralraria.constants.DataBaseHelper;

import java.util.List;

public class JodiDigitAdapter extends BaseAdapter {

    /**
     * The activity is used only in the constructor, to get the layout inflater service.
     */
    JodiDigitActivity activity;
    private List<RegistrationDataModel> dataModelArrayList;
    LayoutInflater layoutInflater = null;
    /**
     * Each getView call overwrites this field, so it holds only the holder of the most recently
     * bound row. It keeps no state for any single row.
     */
    JodiDigitAdapter.ViewHolder viewHolder = null;

    public JodiDigitAdapter(JodiDigitActivity activity, List<RegistrationDataModel> dataModelArrayList) {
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
        // The position doubles as the id, so after a deletion every later row's id drops by one.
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
            // The listener is attached once, when a row is first inflated. The row is later reused
            // for other positions, so the listener reads the position from the icon's tag rather
            // than from the position that was current when it was created.
            viewHolder.img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button's tag holds the position of the row it shows now, set on every bind.
                    int current = (Integer) view.getTag();
                    DataBaseHelper dataBaseHelper = new DataBaseHelper(view.getContext());
                    // The database delete has to read the id before the list removal.
                    // remove(current) shifts later items down, so the same index would then point
                    // at the next entry. Example: with rows [A, B, C], a tap on B's icon (tag 1)
                    // deletes B's record, the list becomes [A, C], and the redraw rebinds C with
                    // tag 1.
                    dataBaseHelper.deleteCallDetail(dataModelArrayList.get(current).getId());
                    dataModelArrayList.remove(current);
                    notifyDataSetChanged();
                }
            });
            view.setTag(viewHolder);

        } else {

            viewHolder = (ViewHolder) view.getTag();
        }
        // Setting the tag again on every bind keeps a recycled row's delete icon pointing at the
        // entry it shows now, not the one it was created for.
        viewHolder.img_delete.setTag(position);
        viewHolder.txt_number.setText(dataModelArrayList.get(position).getDigit());
        viewHolder.txt_point.setText(dataModelArrayList.get(position).getPoint());
        viewHolder.txt_status.setText(dataModelArrayList.get(position).getGame_status());
        return view;
    }

    public class ViewHolder {
        TextView txt_number, txt_point, txt_status;
        ImageView img_delete;

    }
}
