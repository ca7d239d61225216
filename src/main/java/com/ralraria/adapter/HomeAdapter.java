/*
 * Supplies RecyclerView rows for a list of Product objects. onCreateViewHolder inflates
 * row_user_home, and ProductViewHolder looks up the row's views once. onBindViewHolder then fills
 * them from the product at each position and starts a wobble animation on the result text. The
 * list is kept by reference, not copied, so changes the caller makes to it appear only after the
 * RecyclerView is told to rebind. getItemCount reads the list's size live.
 */
package com.ralraria.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.ralraria.Model.Product;
import com.ralraria.R;
import com.ralraria.adminactivity.MilanNightActivity;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ProductViewHolder> {


    /**
     * This context does two jobs: it inflates every row, and it is the source of the startActivity
     * call made from a row click.
     */
    Context mCtx;

    //we are storing all the products in a list
    private List<Product> productList;

    //getting the context and product list with constructor
    public HomeAdapter(Context mCtx, List<Product> productList) {
        this.mCtx = mCtx;
        this.productList = productList;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.row_user_home, null);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, final int position) {
        //getting the product of the specified position
        Product product = productList.get(position);
        // Open time and close time fill the two fields whose ids name a short description and a
        // rating. Close time passes through String.valueOf, so whatever type the getter returns is
        // shown as its string form.
        holder.textViewTitle.setText(product.getTitle());
        holder.textViewShortDescOpenTime.setText(product.getOpentime());
        holder.textViewRatingCloseTime.setText(String.valueOf(product.getClosetime()));
        holder.textViewPriceStars.setText(String.valueOf(product.getStars()));

        holder.relativePlayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are added to the intent, so the opened screen is not told which
                // product row was tapped.
                Intent i = new Intent(mCtx, MilanNightActivity.class);
                mCtx.startActivity(i);
            }
        });


        // The animation starts again on every bind. A 300 ms wobble repeated 1000 times keeps the
        // text moving for about 1001 × 300 ms, roughly 300 seconds, or five minutes.
        YoYo.with(Techniques.Wobble)
                .duration(300)
                .repeat(1000)
                .playOn(holder.textViewPriceStars);

    }


    @Override
    public int getItemCount() {
        return productList.size();
    }


    class ProductViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout relativePlayNow;
        TextView textViewTitle, textViewShortDescOpenTime, textViewRatingCloseTime, textViewPriceStars, textViewGameToday;
        GifImageView iv_Playnow;

        public ProductViewHolder(View itemView) {
            super(itemView);

            textViewTitle = itemView.findViewById(R.id.textViewTitle);
            textViewShortDescOpenTime = itemView.findViewById(R.id.textViewShortDescOpenTime);
            textViewRatingCloseTime = itemView.findViewById(R.id.textViewRatingCloseTime);
            // The field named for price or stars is tied to the view with id textViewResult, which
            // is why the stars value is shown there.
            textViewPriceStars = itemView.findViewById(R.id.textViewResult);
            iv_Playnow = itemView.findViewById(R.id.iv_Playnow);


        }
    }
}
