package com.ralraria.fragments;

import com.ralraria.R;

/** The tab of ank 3: its double pattis, edt1 to edt9 in order. */
public class ThreeFragment2 extends PattiTabFragment {

    /**
     * Each patti's digits sum to 3 mod 10, e.g. 1+6+6=13; order must match edt1 onward.
     */
    public ThreeFragment2() {
        super(R.layout.fragment_three_2,
                "166", "337", "445", "779", "300", "229",
                "355", "599", "788");
    }
}
