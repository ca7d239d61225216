/*
 * Supplies the pages of a tabbed pager through FragmentPagerAdapter, mapping each tab position to
 * its own fragment class from ZeroFragment2 to NineFragment2. The caller sets the tab count, and
 * the pager asks getItem only for positions below that count.
 */
package com.ralraria.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralraria.fragments.EightFragment2;
import com.ralraria.fragments.FiveFragment2;
import com.ralraria.fragments.FourFragment2;
import com.ralraria.fragments.NineFragment2;
import com.ralraria.fragments.OneFragment2;
import com.ralraria.fragments.SevenFragment2;
import com.ralraria.fragments.SixFragment2;
import com.ralraria.fragments.ThreeFragment2;
import com.ralraria.fragments.TwoFragment2;
import com.ralraria.fragments.ZeroFragment2;

public class DoublePattiAdapter extends FragmentPagerAdapter {
    private Context myContext;
    /**
     * The page count reported to the pager. Positions 0 to 8 get distinct fragments, and any
     * position of 9 or more gets NineFragment2.
     */
    int totalTabs;

    public DoublePattiAdapter(Context context, FragmentManager fm, int totalTabs) {
        super(fm);
        myContext = context;
        this.totalTabs = totalTabs;
    }

    // this is for fragment tabs
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for a position yet, so
        // each branch builds a new instance; for example, position 3 returns a new ThreeFragment2.
        if (position == 0) {
            return new ZeroFragment2();
        } else if (position == 1) {
            return new OneFragment2();
        } else if(position == 2){
            return new TwoFragment2();
        } else if(position == 3){
            return new ThreeFragment2();
        }else if(position == 4){
            return new FourFragment2();
        }else if(position == 5){
            return new FiveFragment2();
        }else if(position == 6){
            return new SixFragment2();
        }else if(position == 7){
            return new SevenFragment2();
        }else if(position == 8){
            return new EightFragment2();
        }
        else {
            return new NineFragment2();
        }

    }
    // this counts total number of tabs
    @Override
    public int getCount() {
        return totalTabs;
    }


}
