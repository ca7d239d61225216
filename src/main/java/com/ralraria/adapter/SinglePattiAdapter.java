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

/**
 * Pager adapter that builds a new fragment for each tab position. The tab count comes from the
 * caller and is not derived from the fragments this class can create.
 */
public  class SinglePattiAdapter extends FragmentPagerAdapter {

    private Context myContext;
    int totalTabs;

    public SinglePattiAdapter(Context context, FragmentManager fm, int totalTabs) {
        super(fm);
        myContext = context;
        this.totalTabs = totalTabs;
    }

    /**
     * Positions 0 to 8 map to ZeroFragment through EightFragment in order. Any other position, 9
     * or higher, falls through to NineFragment.
     */
    @Override
    public Fragment getItem(int position) {
         if (position == 0) {
            ZeroFragment tab1 = new ZeroFragment();
            return tab1;
        }
        else if (position == 1) {
            OneFragment tab2 = new OneFragment();
            return tab2;
        }
        else if (position == 2) {
            TwoFragment tab2 = new TwoFragment();
            return tab2;
        }
        else if (position == 3) {
            ThreeFragment tab2 = new ThreeFragment();
            return tab2;
        }
        else if (position == 4) {
            FourFragment tab2 = new FourFragment();
            return tab2;
        }
        else if (position == 5) {
             FiveFragment tab2 = new FiveFragment();
            return tab2;
        }
        else if (position == 6) {
              SixFragment tab2 = new SixFragment();
            return tab2;
        }
        else if (position == 7) {
             SevenFragment tab2 = new SevenFragment();
            return tab2;
        }
        else if (position == 8) {
             EightFragment tab2 = new EightFragment();
            return tab2;
        }
            NineFragment tab3 = new NineFragment();
            return tab3;
    }

    /**
     * Returns the count passed to the constructor. With a count above ten, every extra position
     * gets another NineFragment.
     */
    @Override
    public int getCount() {
        return totalTabs;
    }
}
