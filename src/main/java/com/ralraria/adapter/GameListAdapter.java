/*
 * Lists games in a RecyclerView with name, open and close time and result, and lets the user pick
 * an open or close session for a game whose betting is on. Each bind styles the row from the
 * game's flags: a fildonoff of "0" hides the play button, and a gameStatus and time that are both
 * "on" give a green running tagline, otherwise a red closed one. Tapping play or the tagline shows
 * either a session dialog or a closed notice. Picking a session saves the game's details to the
 * "myKey" shared preferences before starting MilanNightActivity.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralraria.Model.FiledonoffModel;
import com.ralraria.R;
import com.ralraria.adminactivity.MilanNightActivity;
import com.ralraria.modeladmin.GameModel;

import java.util.ArrayList;

public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.ViewHolder> {


    /**
     * The source list, held by reference; every bind, every click and getItemCount read it
     * directly.
     */
    private ArrayList<GameModel> mOpenGameList;
    private Context context;
    private String mGameStatusOpenClose = "",successMessage;
    private ArrayList<FiledonoffModel> mGameList;
    private android.widget.ImageView ImageView;


    public GameListAdapter(Context context, ArrayList<GameModel> mOpenGameList) {
        this.mOpenGameList = mOpenGameList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_user_home, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.textViewTitle.setText(mOpenGameList.get(position).getGameName());
        holder.textViewOpenTime.setText(mOpenGameList.get(position).getOpenTime());
        holder.textViewCloseTime.setText(mOpenGameList.get(position).getCloseTime());

        holder.textViewResult.setText(mOpenGameList.get(position).getResult());
        // The animation is loaded fresh on each bind and played on the result text;
        // setRepeatCount(3) makes it run four times in all, the first run plus three repeats.
        Animation anim_slide_in_left = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        anim_slide_in_left.setRepeatCount(3);
        holder.textViewResult.startAnimation(anim_slide_in_left);
        // Only the exact string "0" hides the play button, and any other value leaves it visible;
        // INVISIBLE keeps its space, so the row layout does not shift.
        if (mOpenGameList.get(position).getFildonoff().equals("0")) {
            holder.iv_Playnow.setVisibility(View.INVISIBLE);
        } else {
            holder.iv_Playnow.setVisibility(View.VISIBLE);
        }

        // Copied into final locals so the click handlers below use the values from this bind.
        final String time = (mOpenGameList.get(position).getTime());
        final String gamestatus = (mOpenGameList.get(position).getGameStatus());

        // Both flags must equal "on"; for example, gameStatus "on" with time "off" gives the
        // closed tagline. equals is called on the values themselves, so neither may be null.
        if (gamestatus.equals("on") && time.equals("on")) {
            holder.textViewtagline.setText("Betting is running for today");
            holder.textViewtagline.setTextColor(Color.parseColor("#43A047"));
            holder.imageView.setImageResource((R.drawable.btnp));
        } else {
            holder.textViewtagline.setText("Betting is closed for today");
            holder.textViewtagline.setTextColor(Color.parseColor("#cc2825"));
            holder.imageView.setImageResource((R.drawable.btnn));
        }


        // Repeats the same two-flag check, so the dialog that appears always matches the tagline
        // shown for this bind.
        holder.iv_Playnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (gamestatus.equals("on") && time.equals("on")) {
                    // The Dialog is built on the adapter's context, so the adapter needs an
                    // Activity context here.
                    final Dialog dialog = new Dialog(context);
                    dialog.setContentView(R.layout.open_close_dialog_layout);

                    CardView cardOpen = (CardView) dialog.findViewById(R.id.carOpen);
                    CardView cardClose = (CardView) dialog.findViewById(R.id.carClose);


                    // The open card is hidden when opentimeStatus is "off", leaving only the close
                    // choice, and INVISIBLE keeps the card's space in the dialog.
                    if (mOpenGameList.get(position).getOpentimeStatus().equals("off")) {
                        cardOpen.setVisibility(View.INVISIBLE);
                    } else {
                        cardOpen.setVisibility(View.VISIBLE);
                    }

                    cardOpen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Saves this game with the "open" session and starts the game screen,
                            // then closes the dialog.
                            openGamePage(position, "open");
                            dialog.dismiss();
                        }
                    });

                    cardClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openGamePage(position, "close");
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    // When betting is not on, a notice dialog with a single OK button is shown
                    // instead of the session choice.
                    final Dialog dialog = new Dialog(context);
                    dialog.setContentView(R.layout.alertdialogbox_layout);
                    TextView dialogButton = (TextView) dialog.findViewById(R.id.dialogButtonOK);
                    // if button is clicked, close the custom dialog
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
        // The tagline opens the same dialogs as the play button under the same checks, so tapping
        // either one behaves the same.
        holder.textViewtagline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (gamestatus.equals("on") && time.equals("on")) {
                    final Dialog dialog = new Dialog(context);
                    dialog.setContentView(R.layout.open_close_dialog_layout);

                    CardView cardOpen = (CardView) dialog.findViewById(R.id.carOpen);
                    CardView cardClose = (CardView) dialog.findViewById(R.id.carClose);


                    if (mOpenGameList.get(position).getOpentimeStatus().equals("off")) {
                        cardOpen.setVisibility(View.INVISIBLE);
                    } else {
                        cardOpen.setVisibility(View.VISIBLE);
                    }

                    cardOpen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openGamePage(position, "open");
                            dialog.dismiss();
                        }
                    });

                    cardClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openGamePage(position, "close");
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    final Dialog dialog = new Dialog(context);
                    dialog.setContentView(R.layout.alertdialogbox_layout);
                    TextView dialogButton = (TextView) dialog.findViewById(R.id.dialogButtonOK);
                    // if button is clicked, close the custom dialog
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
     * Reads the game at this position, so the position must still index the game the row was bound
     * to.
     */
    private void openGamePage(int position, String openClose) {

        String openTimeGameStatus = mOpenGameList.get(position).getOpentimeStatus();
        String gameName = mOpenGameList.get(position).getGameName();
        String gameId = mOpenGameList.get(position).getGameId();
        String gameStatus = mOpenGameList.get(position).getGameStatus();

        SharedPreferences sharedPref = context.getSharedPreferences("myKey", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // isBazarGame, saveApi and timeSlot are reset to empty strings, so values left by an
        // earlier selection are not carried into this one.
        editor.putString("isBazarGame", "");
        editor.putString("saveApi", "");
        editor.putString("timeSlot", "");
        editor.putString("openTimeGameStatus", openTimeGameStatus);
        editor.putString("gameName", gameName);
        editor.putString("gameId", gameId);
        editor.putString("gameStatus", gameStatus);
        editor.putString("open_close", openClose);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the values can be read through the same preferences when the next activity starts.
        editor.apply();

        // The intent carries no extras, so everything the game screen gets from this adapter goes
        // through the preferences written above.
        Intent i = new Intent(context, MilanNightActivity.class);
        context.startActivity(i);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewTitle, textViewOpenTime, textViewCloseTime, textViewtagline, textViewGameToday, textViewResult;
        LinearLayout iv_Playnow, linearAll, lin_top, endlgame;
        ImageView imageView;

        /**
         * Looks up each row view once when the holder is created, so binds can reuse them.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            textViewTitle = (TextView) itemView.findViewById(R.id.textViewTitle);
            textViewOpenTime = (TextView) itemView.findViewById(R.id.textViewOpenTime);
            textViewCloseTime = (TextView) itemView.findViewById(R.id.textViewCloseTime);
            textViewResult = (TextView) itemView.findViewById(R.id.textViewResult);
            iv_Playnow = (LinearLayout) itemView.findViewById(R.id.iv_Playnow);
            textViewtagline = (TextView) itemView.findViewById(R.id.textViewtagline);
            linearAll = (LinearLayout) itemView.findViewById(R.id.linearAll);
            lin_top = (LinearLayout) itemView.findViewById(R.id.lin_top);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the live list, so an empty list shows no rows.
        return mOpenGameList.size();
    }
}
