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

/**
 * Pager holding ten tabs, one per digit zero to nine, with a new fragment for each position.
 */
public class DoublePattiAdapter extends FragmentPagerAdapter {
    private Context myContext;
    int totalTabs;

    public DoublePattiAdapter(Context context, FragmentManager fm, int totalTabs) {
        super(fm);
        myContext = context;
        this.totalTabs = totalTabs;
    }

    // this is for fragment tabs
    @Override
    public Fragment getItem(int position) {
        // Position 0 maps to digit zero, and so on up to position 8 for digit eight.
        if (position == 0) {
            ZeroFragment2 tab1 = new ZeroFragment2();
            return tab1;
        } else if (position == 1) {
            OneFragment2 tab2 = new OneFragment2();
            return tab2;
        } else if(position == 2){
            TwoFragment2 tab2 = new TwoFragment2();
            return tab2;
        } else if(position == 3){
            ThreeFragment2 tab2 = new ThreeFragment2();
            return tab2;
        }else if(position == 4){
            FourFragment2 tab2 = new FourFragment2();
            return tab2;
        }else if(position == 5){
            FiveFragment2 tab2 = new FiveFragment2();
            return tab2;
        }else if(position == 6){
            SixFragment2 tab2 = new SixFragment2();
            return tab2;
        }else if(position == 7){
            SevenFragment2 tab2 = new SevenFragment2();
            return tab2;
        }else if(position == 8){
            EightFragment2 tab2 = new EightFragment2();
            return tab2;
        }
        else {
            // Any other position, including values of totalTabs above ten, falls through to the
            // digit nine fragment.
            NineFragment2 tab3 = new NineFragment2();
            return tab3;
        }

    }
    // this counts total number of tabs
    @Override
    public int getCount() {
        // The tab count comes from the caller, not from the ten fragments coded above.
        return totalTabs;
    }


}
