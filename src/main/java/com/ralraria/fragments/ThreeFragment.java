package com.ralraria.fragments;

import com.ralraria.R;

/** The tab of ank 3: its single pattis, edt1 to edt12 in order. */
public class ThreeFragment extends PattiTabFragment {

    /**
     * Each patti's digits sum to 3 mod 10, e.g. 1+2+0=3; order must match edt1 onward.
     */
    public ThreeFragment() {
        super(R.layout.fragment_three,
                "120", "148", "238", "256", "490", "670",
                "139", "157", "247", "346", "580", "689");
    }
}
