/*
 * Shows a list of transaction records in a RecyclerView, copying each TransactionDetailsModel's
 * amount, status, comment, date, game name and balance into the text views of one row. Views are
 * looked up once per inflated row in the ViewHolder and refilled on each bind. The adapter only
 * reads the list it was given, and that list's size sets the row count.
 */
package com.ralraria.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralraria.Model.TransactionDetailsModel;
import com.ralraria.R;

import java.util.ArrayList;

public class TranscationDetailsAdapter extends RecyclerView.Adapter<TranscationDetailsAdapter.ViewHolder> {

    private ArrayList<TransactionDetailsModel> mTransactionList;
    private Context context;
    private String mGameStatusOpenClose ="";

    public TranscationDetailsAdapter(Context context, ArrayList<TransactionDetailsModel> mTransactionList ) {
        this.mTransactionList = mTransactionList;
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the row keeps its layout params from the
        // RecyclerView and the RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_transcation_details, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {



        // Every value is shown as the model returns it, with no formatting of amount or date.
        holder.tv_amount.setText(mTransactionList.get(i).getAmount());
        holder.tv_Status.setText(mTransactionList.get(i).getStatus());
        holder.tv_Comment.setText(mTransactionList.get(i).getComment());
        holder.tv_date.setText(mTransactionList.get(i).getDate());
        holder.tv_gameName.setText(mTransactionList.get(i).getGameName());
        holder.txtbalancegame.setText(mTransactionList.get(i).getBalancegame());

        // Four of the values are also logged under the tag "amt", so each bind writes four log
        // lines.
        Log.d("amt",mTransactionList.get(i).getAmount());
        Log.d("amt",mTransactionList.get(i).getDate());
        Log.d("amt",mTransactionList.get(i).getComment());
        Log.d("amt",mTransactionList.get(i).getGameName());

    }


    @Override
    public int getItemCount() {
        // Reads the list's live size, so the caller must notify the adapter after changing the
        // list.
        return mTransactionList.size();
    }


    /**
     * Holds the row's text views, looked up once when the row view is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_amount;
        TextView tv_Status;
        TextView tv_Comment;
        TextView tv_date;
        TextView tv_gameName;
        RelativeLayout relativePlayNow;
        TextView txtbalancegame;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_gameName = (TextView) itemView.findViewById(R.id.tv_gameName);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_Comment = (TextView) itemView.findViewById(R.id.tv_Comment);
            tv_Status = (TextView) itemView.findViewById(R.id.tv_Status);
            tv_amount = (TextView) itemView.findViewById(R.id.tv_amount);
            txtbalancegame = (TextView) itemView.findViewById(R.id.txtbalancegame);

        }
    }

}
