/*
 * Drives a RecyclerView of BazarGameModel games. Each row shows the name, the close time and the
 * result, plus a tagline coloured by the game's two status strings. Tapping a row whose two
 * statuses are both "on" writes the game's details into the "myKey" SharedPreferences file and
 * starts KingBazarGameActivity. Tapping any other row opens a dialog whose only button closes it.
 * The tagline and the click handler test the same values taken at bind time, so what the row says
 * and what a tap does always agree.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralraria.R;
import com.ralraria.adminactivity.KingBazarGameActivity;
import com.ralraria.modeladmin.BazarGameModel;

import java.util.ArrayList;

public class KingBazarGameListAdapter extends RecyclerView.Adapter<KingBazarGameListAdapter.ViewHolder> {

    private Context context;
    /**
     * The empty list is only a default. The constructor replaces it with the caller's list, which
     * is then shared by reference.
     */
    private ArrayList<BazarGameModel> mOpenGameList = new ArrayList<>();

    public KingBazarGameListAdapter(Context context, ArrayList<BazarGameModel> mOpenGameList) {
        this.mOpenGameList = mOpenGameList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot set to false gives the row its XML layout params,
        // while RecyclerView does the attaching itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_list_king_bazar, viewGroup, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int i) {

        viewHolder.textViewTitle.setText(mOpenGameList.get(i).getGameName());
        // The close time goes into the view with id textViewOpenTime; the row shows no open time.
        viewHolder.textViewOpenTime.setText(mOpenGameList.get(i).getCloseTime());
        viewHolder.textViewResult.setText(mOpenGameList.get(i).getResult());
        // A new slide-in animation is loaded and started on every bind, so the result text slides
        // in again each time a row is rebound.
        Animation startAnimation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        startAnimation.setRepeatCount(3);
        viewHolder.textViewResult.startAnimation(startAnimation);

        final String time = mOpenGameList.get(i).getTime();
        final String openTimeStatus = mOpenGameList.get(i).getOpentimeStatus();

        // Both strings must equal "on" exactly, and the check is case-sensitive. Any other value,
        // such as "off" or "On", takes the closed branch. Neither string may be null, because
        // equals is called on each one.
        if (openTimeStatus.equals("on") && time.equals("on")) {

            viewHolder.textViewtagline.setText("Betting is running for today");
            //green color

            viewHolder.textViewtagline.setTextColor(Color.parseColor("#43A047"));
        } else {
            viewHolder.textViewtagline.setText("Betting is closed for today");
            //Red color

            viewHolder.textViewtagline.setTextColor(Color.parseColor("#cc2825"));

        }

        // time and openTimeStatus are captured at bind time, so the click uses the values shown on
        // screen.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (openTimeStatus.equals("on") && time.equals("on")) {


                    // The only caller passes an empty string, so the stored open_close value is
                    // always empty from this adapter.
                    openGamePage(i, "");

                } else {

                    // A new Dialog is built on every tap of a closed row. Its OK text view is the
                    // only control set up here, and it just dismisses the dialog.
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

    private void openGamePage(int i, String openClose) {
        // Every value is read from the list using the index captured when the row was bound.
        String closeTime = mOpenGameList.get(i).getCloseTime();
        String result = mOpenGameList.get(i).getResult();
        String gameName = mOpenGameList.get(i).getGameName();
        String gameId = mOpenGameList.get(i).getGameId();

        // These keys carry the game to the next screen. isBazarGame is fixed to "king", and
        // open_close holds the openClose argument.
        SharedPreferences preferences = context.getSharedPreferences("myKey", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("isBazarGame", "king");
        editor.putString("closeTime", closeTime);
        editor.putString("gameResult", result);
        editor.putString("gameName", gameName);
        editor.putString("gameId", gameId);
        editor.putString("open_close", openClose);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the values can already be read when the activity below starts.
        editor.apply();

        // The intent carries no extras; all details of the chosen game travel through the
        // preferences written above.
        Intent intent = new Intent(context, KingBazarGameActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return mOpenGameList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView textViewTitle, textViewOpenTime, textViewResult, textViewtagline;

        public ViewHolder(View itemView) {
            super(itemView);

            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            textViewOpenTime = itemView.findViewById(R.id.textViewOpenTime);
            textViewResult = itemView.findViewById(R.id.textViewResult);
            textViewtagline = itemView.findViewById(R.id.textViewtagline);

        }
    }
}
