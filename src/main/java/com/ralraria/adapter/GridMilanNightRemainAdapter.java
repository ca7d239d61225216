/*
 * Shows a grid of sangam tiles keyed by position: 0 opens HalfSangamActivity and 1 opens
 * FullSangamActivity, each with a shaking image, while rows from 2 on are cleared. Each bind
 * reloads openTimeGameStatus from the "myKey" preferences into a field shared by all rows and
 * re-enables the tile. A tap then checks that field: when it equals "off", it disables the tile
 * and shows a toast instead of opening the screen. Unlike GridMilanNightAdapter, the gate here
 * does not depend on a session string.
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
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ralraria.Model.GridIMilanNightItem;
import com.ralraria.R;
import com.ralraria.adminactivity.FullSangamActivity;
import com.ralraria.adminactivity.HalfSangamActivity;
import com.ralraria.adminactivity.MilanNightActivity;

import java.util.List;

public class GridMilanNightRemainAdapter extends RecyclerView.Adapter<GridMilanNightRemainAdapter.MyViewHolder> {

    Context context;
    /**
     * Shared across rows and read at tap time, so it holds whatever value the latest bind of any
     * row loaded.
     */
    String openTimeGameStatus;
    private LayoutInflater inflater;
    private List<GridIMilanNightItem> dataModelArrayList;

    public GridMilanNightRemainAdapter(MilanNightActivity activity, List<GridIMilanNightItem> dataModelArrayList) {
        inflater = LayoutInflater.from(activity);
        this.dataModelArrayList = dataModelArrayList;
        this.context = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.milan_night_list, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {


        SharedPreferences sharedPreferences = context.getSharedPreferences("myKey", Context.MODE_PRIVATE);
        openTimeGameStatus = sharedPreferences.getString("openTimeGameStatus", "");
        Log.d("openTimeGameStatus", openTimeGameStatus);
        // A tile disabled by an earlier tap while the game was off is enabled again on every bind.
        holder.card_view.setEnabled(true);

        if (position == 0) {
            // The shake animation restarts on every bind of this row, not only the first.
            holder.gamePhoto.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shakeanimation));
            holder.gamePhoto.setImageResource(R.drawable.halfsangam);
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with status "off", the first tap disables the tile and shows a
                    // toast. Later taps do nothing until the row is bound again and re-enabled.
                    // Any other value, including the empty default, opens the screen.
                    if (openTimeGameStatus.equals("off")) {
                        holder.card_view.setEnabled(false);

                        Toast.makeText(context, "This game is closed for today", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(context, HalfSangamActivity.class);
                        context.startActivity(intent);
                        holder.card_view.setEnabled(true);

                    }


                }
            });


        }
        // Position 1 mirrors position 0 but opens FullSangamActivity, and it enables the tile
        // before starting the screen rather than after.
        if (position == 1) {
            holder.gamePhoto.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shakeanimation));
            holder.gamePhoto.setImageResource(R.drawable.fullsangam);

            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (openTimeGameStatus.equals("off")) {
                        holder.card_view.setEnabled(false);

                        Toast.makeText(context, "This game is closed for today", Toast.LENGTH_SHORT).show();
                    } else {
                        holder.card_view.setEnabled(true);
                        Intent intent = new Intent(context, FullSangamActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
        }
        // A holder recycled from position 0 or 1 loses its image and action.
        if (position > 1) {
            holder.gamePhoto.setImageDrawable(null);
            holder.card_view.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        // The list size sets the row count: with one item only the HalfSangam tile appears, and
        // with none no tile appears.
        return dataModelArrayList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView gameName;
        public ImageView gamePhoto;
        public LinearLayout card_view;

        public MyViewHolder(View itemView) {
            super(itemView);
            gamePhoto = itemView.findViewById(R.id.imageSingleDigit);
            // Enabled state and taps are applied to this LinearLayout, found by R.id.card_view,
            // rather than to the whole itemView.
            card_view = itemView.findViewById(R.id.card_view);


        }

    }
}
