/*
 * Binds a grid of game tiles, each showing the image from its MilanModel, and gives every fixed
 * position from 0 to 15 a tap action that starts a game screen. The open_close string passed to
 * the constructor picks between two screen mappings: when it equals "close", most positions open
 * one set of activities; otherwise they open another, and some positions ignore it. Each bind also
 * reloads openTimeGameStatus from the "myKey" shared preferences into a field shared by all rows.
 * The tap handlers of the gated tiles read that field when tapped, and if it is "off" they disable
 * the tile and show a toast instead of starting a screen.
 */
package com.ralraria.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ralraria.Model.MilanModel;
import com.ralraria.R;
import com.ralraria.activity.CyclePattiActivity;
import com.ralraria.activity.DpMotorActivity;
import com.ralraria.activity.FamPanelActivity;
import com.ralraria.activity.FamilyJodiActivity;
import com.ralraria.activity.RedFamJodiActivity;
import com.ralraria.activity.RedJodiActivity;
import com.ralraria.activity.SpMotorActivity;
import com.ralraria.adminactivity.DoublePanaActivity;
import com.ralraria.adminactivity.FullSangamActivity;
import com.ralraria.adminactivity.HalfSangamActivity;
import com.ralraria.adminactivity.JodiDigitActivity;
import com.ralraria.adminactivity.SignleDigitActivity;
import com.ralraria.adminactivity.SingleDpActivity;
import com.ralraria.adminactivity.SinglePanaActivity;
import com.ralraria.adminactivity.SingleSpActivity;
import com.ralraria.adminactivity.TriplePanaActivity;

import java.util.List;

public class GridMilanNightAdapter extends RecyclerView.Adapter<GridMilanNightAdapter.ProductViewHolder> {
    /**
     * Session selector fixed at construction: only the exact string "close" chooses the close-side
     * screens, and any other value chooses the open-side ones.
     */
    String open_close;
    /**
     * Reloaded on every bind and shared by all rows, so a tap handler sees the value loaded by the
     * latest bind of any row, not necessarily the one loaded when its own row was bound.
     */
    String openTimeGameStatus;
    private Context mCtx;
    /**
     * Backing list: its size sets how many tiles appear, and each entry supplies only the tile
     * image, while the tap action depends on position alone.
     */
    private List<MilanModel> milanList;

    public GridMilanNightAdapter(Context mCtx, List<MilanModel> milanList, String open_close) {
        this.mCtx = mCtx;
        this.milanList = milanList;
        this.open_close = open_close;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.milan_night_list, null);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {
        // The status is read here rather than once in the constructor, so a preference change
        // takes effect the next time any row is bound.
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences("myKey", Context.MODE_PRIVATE);
        openTimeGameStatus = sharedPreferences.getString("openTimeGameStatus", "");
        Log.d("openTimeGameStatus", openTimeGameStatus + " openTimeGameStatus in milan adapter");
        // getGameImg is handed straight to setImageResource, so it must hold a drawable resource
        // id.
        MilanModel product = milanList.get(position);
        holder.imageSingleDigit.setImageResource(product.getGameImg());
        // A tile disabled by an earlier tap while the game was off is enabled again on every bind.
        holder.card_view.setEnabled(true);
        // Each grid position opens a game screen; which one depends on whether the close session is active
        if (position == 0)
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position 0 opens the same screen in both sessions and has no status check.
                    Intent intent = new Intent(mCtx, SignleDigitActivity.class);
                    mCtx.startActivity(intent);
                    holder.card_view.setEnabled(true);
                }
            });
        // Position 1 opens SinglePanaActivity in the close session without a check, while in the
        // open session it is gated by the status. Example: with open_close "open" and status
        // "off", the tile is disabled and a toast is shown; with any other status,
        // JodiDigitActivity starts.
        if (position == 1)
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (open_close.equals("close")) {
                        Intent intent = new Intent(mCtx, SinglePanaActivity.class);
                        mCtx.startActivity(intent);
                        holder.card_view.setEnabled(true);
                    } else {
                        // Only the exact value "off" blocks the tile; any other value, including
                        // the empty default when the key is missing, lets the screen open.
                        if (openTimeGameStatus.equals("off")) {
                            // Disabling the tile means later taps on this view are ignored until
                            // it is bound again, and the toast explains why.
                            holder.card_view.setEnabled(false);
                            Toast.makeText(mCtx, "This game is closed for today", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(mCtx, JodiDigitActivity.class);
                            mCtx.startActivity(intent);
                            holder.card_view.setEnabled(true);
                        }
                    }
                }
            });
        // For positions 1 to 3, the screen the close session shows at position n appears at n+1 in
        // the open session. For example, DoublePanaActivity sits at 2 when closed and at 3 when
        // open.
        if (position == 2)
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (open_close.equals("close")) {
                        Intent intent = new Intent(mCtx, DoublePanaActivity.class);
                        mCtx.startActivity(intent);
                        holder.card_view.setEnabled(true);
                    } else {
                        Intent intent = new Intent(mCtx, SinglePanaActivity.class);
                        mCtx.startActivity(intent);
                        holder.card_view.setEnabled(true);
                    }
                }
            });
        if (position == 3)
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (open_close.equals("close")) {
                        Intent intent = new Intent(mCtx, TriplePanaActivity.class);
                        mCtx.startActivity(intent);
                        holder.card_view.setEnabled(true);
                    } else {
                        Intent intent = new Intent(mCtx, DoublePanaActivity.class);
                        mCtx.startActivity(intent);
                        holder.card_view.setEnabled(true);
                    }
                }
            });
        // The close session opens SingleSpActivity here, while the open session reaches the same
        // screen from position 7, because positions 5 and 6 hold the sangam tiles in that session.
        // For positions 4 to 7, the shift is three places: 4→7, 5→8, 6→9, 7→10.
        if (position == 4)
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (open_close.equals("close")) {
                        Intent intent = new Intent(mCtx, SingleSpActivity.class);
                        mCtx.startActivity(intent);
                        holder.card_view.setEnabled(true);
                    } else {
                        Intent intent = new Intent(mCtx, TriplePanaActivity.class);
                        mCtx.startActivity(intent);
                        holder.card_view.setEnabled(true);

                    }
                }
            });
        // Position 5 gates only its open-session branch: HalfSangamActivity needs a status other
        // than "off", while the close branch opens SingleDpActivity regardless.
        if (position == 5)
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (open_close.equals("close")) {
                        Intent intent = new Intent(mCtx, SingleDpActivity.class);
                        mCtx.startActivity(intent);
                        holder.card_view.setEnabled(true);
                    } else {
                        if (openTimeGameStatus.equals("off")) {
                            holder.card_view.setEnabled(false);
                            Toast.makeText(mCtx, "This game is closed for today", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(mCtx, HalfSangamActivity.class);
                            mCtx.startActivity(intent);
                            holder.card_view.setEnabled(true);
                        }
                    }
                }
            });
        // Same gating as position 5, this time for FullSangamActivity. Here the tile is re-enabled
        // before the screen starts rather than after.
        if (position == 6)
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (open_close.equals("close")) {
                        Intent intent = new Intent(mCtx, SpMotorActivity.class);
                        mCtx.startActivity(intent);
                        holder.card_view.setEnabled(true);
                    } else {
                        if (openTimeGameStatus.equals("off")) {
                            holder.card_view.setEnabled(false);

                            Toast.makeText(mCtx, "This game is closed for today", Toast.LENGTH_SHORT).show();
                        } else {
                            holder.card_view.setEnabled(true);
                            Intent intent = new Intent(mCtx, FullSangamActivity.class);
                            mCtx.startActivity(intent);
                        }
                    }
                }
            });
        // Positions 7 to 9 switch screens by session but have no status check in either session.
        if (position == 7)
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (open_close.equals("close")) {
                        Intent intent = new Intent(mCtx, DpMotorActivity.class);
                        mCtx.startActivity(intent);
                        holder.card_view.setEnabled(true);
                    } else {
                        Intent intent = new Intent(mCtx, SingleSpActivity.class);
                        mCtx.startActivity(intent);
                        holder.card_view.setEnabled(true);
                    }
                }
            });
        if (position == 8)
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (open_close.equals("close")) {
                        Intent intent = new Intent(mCtx, CyclePattiActivity.class);
                        mCtx.startActivity(intent);
                        holder.card_view.setEnabled(true);
                    } else {
                        Intent intent = new Intent(mCtx, SingleDpActivity.class);
                        mCtx.startActivity(intent);
                        holder.card_view.setEnabled(true);
                    }
                }
            });
        if (position == 9)
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (open_close.equals("close")) {
                        Intent intent = new Intent(mCtx, FamPanelActivity.class);
                        mCtx.startActivity(intent);
                        holder.card_view.setEnabled(true);
                    } else {
                        Intent intent = new Intent(mCtx, SpMotorActivity.class);
                        mCtx.startActivity(intent);
                        holder.card_view.setEnabled(true);
                    }
                }
            });
        if (position == 10)
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Positions 10, 14 and 15 each open one fixed screen with no session or status
                    // check, matching the close-session screens of positions 7, 8 and 9
                    // respectively.
                    Intent intent = new Intent(mCtx, DpMotorActivity.class);
                    mCtx.startActivity(intent);
                    holder.card_view.setEnabled(true);

                }
            });
        // Positions 11 to 13 never consult open_close, so their status gate applies in both
        // sessions: an "off" status blocks them even when the close session is active.
        if (position == 11)
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (openTimeGameStatus.equals("off")) {
                        holder.card_view.setEnabled(false);

                        Toast.makeText(mCtx, "This game is closed for today", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(mCtx, FamilyJodiActivity.class);
                        mCtx.startActivity(intent);
                        holder.card_view.setEnabled(true);
                    }
                }
            });
        if (position == 12)
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (openTimeGameStatus.equals("off")) {
                        holder.card_view.setEnabled(false);

                        Toast.makeText(mCtx, "This game is closed for today", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(mCtx, RedJodiActivity.class);
                        mCtx.startActivity(intent);
                        holder.card_view.setEnabled(true);
                    }
                }
            });
        if (position == 13)
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (openTimeGameStatus.equals("off")) {
                        holder.card_view.setEnabled(false);
                        Toast.makeText(mCtx, "This game is closed for today", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(mCtx, RedFamJodiActivity.class);
                        mCtx.startActivity(intent);
                        holder.card_view.setEnabled(true);
                    }
                }
            });
        if (position == 14)
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mCtx, CyclePattiActivity.class);
                    mCtx.startActivity(intent);
                    holder.card_view.setEnabled(true);

                }
            });
        if (position == 15)
            holder.card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mCtx, FamPanelActivity.class);
                    mCtx.startActivity(intent);
                    holder.card_view.setEnabled(true);

                }
            });
    }

    @Override
    public int getItemCount() {
        // The tile count comes from the list, while the tap mapping above covers positions 0 to
        // 15.
        return milanList.size();
    }


    /**
     * Holds the tile image and the clickable layout. Both the tap action and the enabled state are
     * applied to card_view, which is looked up as a RelativeLayout by R.id.relativelayout.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageSingleDigit;
        private TextView textGameType;
        private RelativeLayout card_view;

        public ProductViewHolder(View itemView) {
            super(itemView);

            imageSingleDigit = itemView.findViewById(R.id.imageSingleDigit);
            card_view = itemView.findViewById(R.id.relativelayout);
        }
    }
}
