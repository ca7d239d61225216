/*
 * Shows a RecyclerView list of time slots for one game, each row showing the slot, its result and
 * a running or closed line taken from the slot's time status. The game name is set once through
 * the constructor and shared by all rows. Tapping a running slot stores the slot, the game id,
 * both statuses and the game name in the "myKey" shared preferences, then opens
 * MilanNightActivity. Tapping a closed slot shows an alert dialog instead.
 */
package com.ralraria.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralraria.R;
import com.ralraria.adminactivity.MilanNightActivity;
import com.ralraria.modeladmin.BazarGameModel;

import java.util.ArrayList;

public class StarLineBazarGameListAdapter extends RecyclerView.Adapter<StarLineBazarGameListAdapter.ViewHolder> {

    private ArrayList<BazarGameModel> mOpenGameList;
    private Context context;
     /**
      * Written to preferences for every row, in place of any name held by the list entries.
      */
     private String gameName;

    public StarLineBazarGameListAdapter(Context context, ArrayList<BazarGameModel> mOpenGameList, String gameName ) {
        this.mOpenGameList = mOpenGameList;
        this.context = context;
         this.gameName = gameName;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_star_line_bazar, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {

        holder.textViewOpenTime.setText(mOpenGameList.get(i).getTimeSlot());
        holder.textViewResult.setText(mOpenGameList.get(i).getResult());


        // A new animation is loaded and started on every bind, so the result text slides in again
        // whenever a row is rebound.
        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        // The repeat count counts extra runs, so 3 plays the slide four times in all.
        animation.setRepeatCount(3);
        holder.textViewResult.startAnimation(animation);
        // Captured at bind time, so a tap acts on the status as it was when the row was last
        // bound, even if the list entry changes later; a null status throws in the check below.
        final String time = mOpenGameList.get(i).getTimeStatus();
        if (time.equals("on")) {
            holder.textViewtagline.setText("Running for today");
            holder.textViewtagline.setTextColor(Color.parseColor("#43A047"));
        } else {
            holder.textViewtagline.setText("Closed for today");
            holder.textViewtagline.setTextColor(Color.parseColor("#cc2825"));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (time.equals("on")) {

                    // Running slots always pass "close" as the open_close value.
                    openGamePage(i,"close");

                } else {
                    // Built fresh on each tap from the alert layout; the OK view only dismisses
                    // it.
                    final Dialog dialog = new Dialog(context);
                    dialog.setContentView(R.layout.alertdialogbox_layout);

                    TextView dialogButton = (TextView) dialog.findViewById(R.id.dialogButtonOK);
                    dialogButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }

            }
        });

    }

    /**
     * Saves entry i's open-time status, game id, time status and slot with the adapter's game
     * name, then starts the activity without extras.
     */
    private void openGamePage(int i,String openClose) {
        String openTimeGameStatus = mOpenGameList.get(i).getOpentimeStatus();
        String gameId = mOpenGameList.get(i).getGameId();
        String gameStatus = mOpenGameList.get(i).getTimeStatus();
        String timeSlot = mOpenGameList.get(i).getTimeSlot();

        SharedPreferences sharedPref = context.getSharedPreferences("myKey", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        // Fixed markers: "isBazarGame" and "saveApi" get the same values for every slot.
        editor.putString("isBazarGame", "star");
        editor.putString("saveApi", "saveStar");
        editor.putString("timeSlot", timeSlot);
        editor.putString("openTimeGameStatus", openTimeGameStatus);
        editor.putString("gameName", gameName);
        editor.putString("gameId", gameId);
        // Holds the time status read again at tap time, which is the value the click check also
        // used.
        editor.putString("gameStatus", gameStatus);
        editor.putString("open_close", openClose);

        // apply() updates the in-memory preferences at once, before startActivity runs, so the new
        // screen can read them from the same file.
        editor.apply();
        Intent intent = new Intent(context, MilanNightActivity.class);
        context.startActivity(intent);

    }


    @Override
    public int getItemCount() {
        return mOpenGameList.size();
    }


    /**
     * Looks up the three row views once per inflated row so each bind only sets text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewOpenTime;
        TextView textViewResult;
        TextView textViewtagline;


        public ViewHolder(View itemView) {
            super(itemView);
            textViewOpenTime = (TextView) itemView.findViewById(R.id.textViewOpenTime);
            textViewResult = (TextView) itemView.findViewById(R.id.textViewResult);
            textViewtagline = (TextView) itemView.findViewById(R.id.textViewtagline);

        }
    }

}
