/*
 * Binds SinglePanaActivity's RegistrationDataModel entries into ListView rows using the
 * user_row_single_digits layout. getView inflates and caches views in a ViewHolder only for a new
 * row; recycled rows get their holder back from the row's tag, and every call rewrites the digit,
 * points and status text and the delete icon's position tag. A tap on the delete icon removes that
 * entry's record through DataBaseHelper and from the caller's list, then notifies the ListView so
 * the remaining rows rebind with new positions.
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
import com.ralraria.adminactivity.SinglePanaActivity;
import com.ralraria.constants.DataBaseHelper;

import java.util.List;

public class SinglePanaAdapter extends BaseAdapter {
    /**
     * The activity is needed only to look up the inflater service in the constructor.
     */
    SinglePanaActivity activity;

    private List<RegistrationDataModel> dataModelArrayList;
    LayoutInflater layoutInflater = null;
    /**
     * This field is reassigned on each getView call and holds just the last bound row's holder.
     */
    SinglePanaAdapter.ViewHolder viewHolder = null;

    public SinglePanaAdapter(SinglePanaActivity activity, List<RegistrationDataModel> dataModelArrayList) {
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
        // Ids equal positions, so they shift after any deletion.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            viewHolder = new SinglePanaAdapter.ViewHolder();
            view = layoutInflater.inflate(R.layout.user_row_single_digits, null);

            viewHolder.txt_point = (TextView) view.findViewById(R.id.txt_point);
            viewHolder.txt_status = (TextView) view.findViewById(R.id.txt_status);
            viewHolder.txt_number = (TextView) view.findViewById(R.id.txt_number);
            viewHolder.img_delete = (ImageView) view.findViewById(R.id.img_delete);
            // The listener is made once per inflated row. Because that row can later show another
            // entry, the listener reads the position from the icon's tag, which each bind updates.
            viewHolder.img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The button's tag holds the position of the row it shows now, set on every bind.
                    int current = (Integer) v.getTag();
                    DataBaseHelper dataBaseHelper = new DataBaseHelper(v.getContext());
                    // The id is taken before removal because the list shifts afterwards. For
                    // example, tapping index 1 of [A, B, C] deletes B's record and leaves [A, C],
                    // with C rebound at index 1.
                    dataBaseHelper.deleteCallDetail(dataModelArrayList.get(current).getId());
                    dataModelArrayList.remove(current);
                    notifyDataSetChanged();
                }
            });

            view.setTag(viewHolder);

        } else {

            viewHolder = (SinglePanaAdapter.ViewHolder) view.getTag();
        }
        // Re-setting the position here on each bind keeps a reused row's delete icon tied to the
        // entry it now displays.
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
