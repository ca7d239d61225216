package com.ralraria.fragments;

import com.ralraria.R;

/** The tab of ank 0: its single pattis, edt1 to edt12 in order. */
public class ZeroFragment extends PattiTabFragment {

    /**
     * Each patti's digits sum to 0 mod 10, e.g. 1+2+7=10; order must match edt1 onward.
     */
    public ZeroFragment() {
        super(R.layout.fragment_zero,
                "127", "145", "235", "370", "460", "569",
                "136", "190", "280", "389", "479", "578");
    }
}
