/*
 * Feeds a RecyclerView with one row per RateChartModel. Each row shows only the model's point-ten
 * value in the textSingle view of the fragment_chartrate layout. The holder looks the view up
 * once, and each bind only sets the text.
 */
package com.ralraria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralraria.Model.RateChartModel;
import com.ralraria.R;

import java.util.ArrayList;

public class RateChartRecyclerViewAdapter extends RecyclerView.Adapter<RateChartRecyclerViewAdapter.ViewHolder> {

    private Context context;
    /**
     * An empty default that the constructor replaces with the caller's list, which stays shared by
     * reference.
     */
    private ArrayList<RateChartModel> mRateChartList = new ArrayList<>();


    public RateChartRecyclerViewAdapter(Context context, ArrayList<RateChartModel> mRateChartList) {
        this.mRateChartList = mRateChartList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; passing the parent still
        // applies its layout params.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.fragment_chartrate, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {

        viewHolder.mAmount.setText(mRateChartList.get(i).getPointTenValue());

    }

    @Override
    public int getItemCount() {
        return mRateChartList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mShopImage;
        TextView mAmount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mAmount = itemView.findViewById(R.id.textSingle);

        }
    }
}
