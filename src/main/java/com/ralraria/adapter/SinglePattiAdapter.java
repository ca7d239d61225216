/*
 * Supplies the pages of a tabbed pager. Each page index from 0 to 8 gets a new instance of the
 * matching numbered fragment class, and every other index falls through to NineFragment. The page
 * count comes only from the totalTabs value the caller passes in, so the caller decides how many
 * of these pages exist. With a count above ten, every extra page is another NineFragment.
 */
package com.ralraria.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralraria.fragments.EightFragment;
import com.ralraria.fragments.FiveFragment;
import com.ralraria.fragments.FourFragment;
import com.ralraria.fragments.NineFragment;
import com.ralraria.fragments.OneFragment;
import com.ralraria.fragments.SevenFragment;
import com.ralraria.fragments.SixFragment;
import com.ralraria.fragments.ThreeFragment;
import com.ralraria.fragments.TwoFragment;
import com.ralraria.fragments.ZeroFragment;

public  class SinglePattiAdapter extends FragmentPagerAdapter {

    private Context myContext;
    /**
     * Returned as-is by getCount, so it must not exceed the number of pages the caller wants to
     * show.
     */
    int totalTabs;

    public SinglePattiAdapter(Context context, FragmentManager fm, int totalTabs) {
        super(fm);
        myContext = context;
        this.totalTabs = totalTabs;
    }

    @Override
    public Fragment getItem(int position) {
         // Builds a fresh fragment on each call; FragmentPagerAdapter calls this only when the
         // fragment manager holds no fragment for that position yet.
         if (position == 0) {
            return new ZeroFragment();
        }
        else if (position == 1) {
            return new OneFragment();
        }
        else if (position == 2) {
            return new TwoFragment();
        }
        else if (position == 3) {
            return new ThreeFragment();
        }
        else if (position == 4) {
            return new FourFragment();
        }
        else if (position == 5) {
            return new FiveFragment();
        }
        else if (position == 6) {
            return new SixFragment();
        }
        else if (position == 7) {
            return new SevenFragment();
        }
        else if (position == 8) {
            return new EightFragment();
        }
            // Reached for position 9 and above, and also for any negative position.
            return new NineFragment();
    }

    @Override
    public int getCount() {
        // A value of 0 leaves the pager empty and getItem is never called.
        return totalTabs;
    }
}
