/*
 * Feeds a ViewPager one page per drawable id in the given list. instantiateItem builds a stretched
 * ImageView for the position, adds it to the container and returns that same view as the page key;
 * destroyItem removes it again.
 */
package com.ralraria.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * Image banner: one ImageView per drawable id.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private final Context context;
    /**
     * Holds the caller's list itself, so getCount and instantiateItem follow whatever it contains,
     * with positions indexing it directly.
     */
    private final ArrayList<Integer> images;

    public ViewPagerAdapter(Context context, ArrayList<Integer> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page key is the ImageView itself, so an identity check is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(images.get(position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
