/*
 * Shows GameHistoryModel records in a RecyclerView, one row_game_history row per record, with the
 * game name, game type, date, number, point and balance. It only displays data: rows have no click
 * handling. The list passed to the constructor is read directly on every bind and count.
 */
package com.ralraria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralraria.Model.GameHistoryModel;
import com.ralraria.R;

import java.util.ArrayList;

public class GamesHistoryAdapter extends RecyclerView.Adapter<GamesHistoryAdapter.ViewHolder> {


    /**
     * Held by reference, so changes the caller makes to this list appear only after a notify call.
     */
    private ArrayList<GameHistoryModel> mGameHistoryList;
    private Context context;
    private String mGameStatusOpenClose = "";

    public GamesHistoryAdapter(Context context, ArrayList<GameHistoryModel> mGameHistoryList) {
        this.mGameHistoryList = mGameHistoryList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_game_history, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Each value goes straight from a getter to setText, so every getter used here must return
        // a String.
        holder.tv_game_type.setText(mGameHistoryList.get(position).getGameName() );
        holder.tv_type.setText(mGameHistoryList.get(position).getGameType());
        // The view ids differ from what they show: tv_email shows the date, tv_amount the number
        // and tv_user_Status the point.
        holder.tv_email.setText(mGameHistoryList.get(position).getDate());
        holder.tv_amount.setText(mGameHistoryList.get(position).getNumber());
        holder.tv_user_Status.setText(mGameHistoryList.get(position).getPoint());
        holder.txtbalancegame.setText(mGameHistoryList.get(position).getBalancegame());
    }






    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_game_type,tv_type,tv_email,tv_amount,tv_user_Status,txtbalancegame;

        RelativeLayout relativePlayNow;
        /**
         * Finds the six text views once per holder, so binds only set text.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_game_type=(TextView)itemView.findViewById(R.id.tv_game_type);
            tv_type=(TextView)itemView.findViewById(R.id.tv_type);
            tv_email=(TextView)itemView.findViewById(R.id.tv_email);
            tv_amount=(TextView)itemView.findViewById(R.id.tv_amount);
            tv_user_Status=(TextView)itemView.findViewById(R.id.tv_user_Status);
            txtbalancegame=(TextView)itemView.findViewById(R.id.txtbalancegame);

        }
    }

    @Override
    public int getItemCount() {
        // Returns the live size, so an empty history shows no rows.
        return mGameHistoryList.size();
    }
}
