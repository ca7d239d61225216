/*
 * Feeds a RecyclerView from a list of SingleDigitModel rows, inflating table_jodi_list for each
 * row and showing only that row's jodi value in txtJodiDigit. The constructor keeps a reference to
 * the list instead of copying it, so the row count follows the list's current size.
 */
package com.ralraria.adminactivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralraria.Model.SingleDigitModel;
import com.ralraria.R;

import java.util.ArrayList;

public class JodiDigitDataAdapter extends RecyclerView.Adapter<JodiDigitDataAdapter.ViewHolder> {

    /**
     * Backing list; position n in the RecyclerView shows element n.
     */
    private ArrayList<SingleDigitModel> mDigitList;
    private Context context;
    private String mGameStatusOpenClose = "";

    public JodiDigitDataAdapter(Context context, ArrayList<SingleDigitModel> mDigitList) {
        this.mDigitList = mDigitList;
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewGameToday, textViewOpenTime, textViewCloseTime, textViewResult;
        TextView txtJodiDigit;

        public ViewHolder(View itemView) {
            super(itemView);

            txtJodiDigit=itemView.findViewById(R.id.txtJodiDigit);

        }
    }

    @Override
    public JodiDigitDataAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so that the row's layout params are resolved.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.table_jodi_list,viewGroup,false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(JodiDigitDataAdapter.ViewHolder viewHolder,final int position) {
        viewHolder.txtJodiDigit.setText(mDigitList.get(position).getJodi());

    }


    @Override
    public int getItemCount() {
        return mDigitList.size();
    }
}
