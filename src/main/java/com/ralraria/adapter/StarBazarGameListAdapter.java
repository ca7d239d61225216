/*
 * Shows a RecyclerView list of bazar games. Each row shows the game name and a running or closed
 * banner, chosen from the game's open-time status and drawn in one of two colors. Tapping a
 * running row writes that game's close time, result, name and id, plus fixed markers, into the
 * "myKey" shared preferences, then starts StarLineBazarGameActivity. Tapping a closed row shows an
 * alert dialog instead. The Intent carries no extras, so the preference values are the only data
 * stored with the launch.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralraria.R;
import com.ralraria.adminactivity.StarLineBazarGameActivity;
import com.ralraria.modeladmin.BazarGameModel;

import java.util.ArrayList;

public class StarBazarGameListAdapter extends RecyclerView.Adapter<StarBazarGameListAdapter.ViewHolder> {

    private ArrayList<BazarGameModel> mOpenGameList;
    private Context context;


    public StarBazarGameListAdapter( Context context,ArrayList<BazarGameModel> mOpenGameList) {
        this.mOpenGameList = mOpenGameList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_star_bazar, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {

        holder.textViewTitle.setText(mOpenGameList.get(i).getGameName());
        final String openTimeStatus = mOpenGameList.get(i).getOpentimeStatus();
        // Only the exact string "on" counts as running; any other value, such as "On" or an empty
        // string, shows the closed text, and a null status throws here.
        if (mOpenGameList.get(i).getOpentimeStatus().equals("on")&&openTimeStatus.equals("on")) {
            holder.textBit.setText("Betting is running for today");
            holder.textBit.setTextColor(Color.parseColor("#43A047"));
        } else {
            holder.textBit.setText("Betting is closed for today");
            holder.textBit.setTextColor(Color.parseColor("#cc2825"));
        }

         // The listener keeps the index i from this bind, and on a tap it reads the status again
         // from whatever entry the list holds at that index.
         holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                 if(mOpenGameList.get(i).getOpentimeStatus().equals("on")&&mOpenGameList.get(i).getOpentimeStatus().equals("on")) {
                    // An empty string is stored under "open_close" for this flow.
                    openGamePage(i,"");

                }else{
                    // Builds a new dialog on each tap from the alert layout; its OK view only
                    // dismisses it.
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
     * Copies four fields of entry i into shared preferences, then launches the next activity with
     * an Intent that carries no extras.
     */
    private void openGamePage(int i,String openClose) {
        String closeTime = mOpenGameList.get(i).getCloseTime();
         String result = mOpenGameList.get(i).getResult();
        String gameName = mOpenGameList.get(i).getGameName();
        String gameId= mOpenGameList.get(i).getGameId();

        SharedPreferences sharedPref = context.getSharedPreferences("myKey", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();



        // "isBazarGame" is always set to "star" by this adapter.
        editor.putString("isBazarGame", "star");

        editor.putString("closeTime", closeTime);
        editor.putString("gameResult", result);
        editor.putString("gameName", gameName);
        editor.putString("gameId", gameId);
        editor.putString("open_close", openClose);

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the values are already readable from the same file when the activity starts.
        editor.apply();
        Intent intent = new Intent(context, StarLineBazarGameActivity.class);
        context.startActivity(intent);

    }


    @Override
    public int getItemCount() {
        return mOpenGameList.size();
    }


    /**
     * Looks up five views once per inflated row; onBindViewHolder fills only textViewTitle and
     * textBit.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewTitle;
        TextView textBit;
        TextView textViewtagline;
         ImageView imageView;
         ImageView imgPlay;
        public ViewHolder(View itemView) {
            super(itemView);
            textViewTitle = (TextView) itemView.findViewById(R.id.textViewTitle);
            textBit = (TextView) itemView.findViewById(R.id.textBit);
            textViewtagline = (TextView) itemView.findViewById(R.id.textViewtagline);
          imageView = (ImageView) itemView.findViewById(R.id.imageView);
            imgPlay = (ImageView) itemView.findViewById(R.id.imgPlay);

        }
    }

}
