/*
 * Drives a grid whose row count comes from a list of GridIMilanNightItem, although no row reads an
 * item's fields, so what a row shows depends on its position alone. The MilanNightActivity passed
 * in serves as the inflater source, as the context for reading preferences and as the context for
 * starting screens. Each bind reads openTimeGameStatus from the "myKey" preferences and logs it.
 */
package com.ralraria.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralraria.Model.GridIMilanNightItem;
import com.ralraria.R;
import com.ralraria.adminactivity.MilanNightActivity;
import com.ralraria.adminactivity.TriplePanaActivity;

import java.util.List;

/**
 * Adapter with a single active tile. Only position 0 gets an image and a click action, which
 * opens TriplePanaActivity; any other row shows no image and does nothing.
 */
public class GridMilanNightAdapterTriplePana extends RecyclerView.Adapter<GridMilanNightAdapterTriplePana.MyViewHolder> {


    Context context;
    String openTimeGameStatus;
    private LayoutInflater inflater;
    private List<GridIMilanNightItem> dataModelArrayList;

    public GridMilanNightAdapterTriplePana(MilanNightActivity activity, List<GridIMilanNightItem> dataModelArrayList) {

        inflater = LayoutInflater.from(activity);
        this.dataModelArrayList = dataModelArrayList;
        this.context = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row layout params from
        // the RecyclerView while leaving the attaching to it.
        View view = inflater.inflate(R.layout.milan_night_list, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("myKey", Context.MODE_PRIVATE);
        openTimeGameStatus = sharedPreferences.getString("openTimeGameStatus", "");
        Log.d("openTimeGameStatus", openTimeGameStatus);
        if (position == 0) {
            // The animation is started on every bind of position 0, so the image shakes again
            // whenever that row is rebound, for example after scrolling back into view.
            holder.gamePhoto.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shakeanimation));
            holder.gamePhoto.setImageResource(R.drawable.triplepanna);
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, TriplePanaActivity.class);
                    context.startActivity(intent);
                }
            });
        } else {
            // A holder recycled from position 0 loses its image and action.
            holder.gamePhoto.setImageDrawable(null);
            holder.card_view.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        // Only the size of the list matters: an empty list shows no tiles at all, so the
        // TriplePana tile needs at least one item to appear.
        return dataModelArrayList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView gameName;
        public ImageView gamePhoto;
        public LinearLayout card_view;

        public MyViewHolder(View itemView) {
            super(itemView);
            gamePhoto = itemView.findViewById(R.id.imageSingleDigit);
            // This adapter looks up card_view as a LinearLayout by R.id.card_view, whereas
            // GridMilanNightAdapter inflates the same layout but uses R.id.relativelayout.
            card_view = itemView.findViewById(R.id.card_view);


        }

    }
}
