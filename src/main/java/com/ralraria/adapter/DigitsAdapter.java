/*
 * Renders PointDataModel entries as RecyclerView rows showing the digit and point values. Taps on
 * a row's delete icon go to a listener supplied by the caller, along with the row's index and
 * item. The adapter removes nothing itself, so the listener decides what a delete tap does.
 * setOnItemClickListener must be called before any delete icon is tapped, because the click
 * handler calls the listener directly.
 */
package com.ralraria.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralraria.Model.PointDataModel;
import com.ralraria.R;

import java.util.ArrayList;

public class DigitsAdapter extends RecyclerView.Adapter<DigitsAdapter.ViewHolder> {

    private Activity activity;
    private ArrayList<PointDataModel> pointDataList;

    /**
     * Starts null and is set only through setOnItemClickListener.
     */
    private OnItemClickListener listener = null;

    /**
     * Callback for delete taps, receiving the bound position and the PointDataModel found at that
     * position.
     */
    public interface OnItemClickListener {
        void onItemClick(int index, PointDataModel item);
    }


    public DigitsAdapter(Activity activity, ArrayList<PointDataModel> pointDataList) {
        this.pointDataList = pointDataList;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.game_digits_layout, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        // Appending an empty string turns whatever the getter returns into a String for setText.
        viewHolder.txtDigit.setText(pointDataList.get(position).getDigit() + "");
        viewHolder.txtPoint.setText(pointDataList.get(position).getPoint() + "");
        viewHolder.txtAmount.setText(pointDataList.get(position).getPoint() + "");

        // A new listener is attached on each bind, so a reused holder reports the position it was
        // most recently bound to.
        viewHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick((position), pointDataList.get(position));
            }
        });
    }

    /**
     * Looks up the row's views once when the holder is created, so binds can reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtDigit, txtPoint, txtAmount;
        private ImageView imgDelete;
        public ViewHolder(View view) {
            super(view);
            txtDigit = (TextView) view.findViewById(R.id.txtDigit);
            txtPoint = (TextView) view.findViewById(R.id.txtPoint);
            txtAmount = (TextView) view.findViewById(R.id.txtAmount);
            imgDelete = (ImageView) view.findViewById(R.id.imgDelete);
        }
    }

    @Override
    public int getItemCount() {
        return pointDataList.size();
    }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
