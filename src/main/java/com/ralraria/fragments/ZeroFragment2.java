package com.ralraria.fragments;

import com.ralraria.R;

/** The tab of ank 0: its double pattis, edt1 to edt9 in order. */
public class ZeroFragment2 extends PattiTabFragment {

    /**
     * Each patti's digits sum to 0 mod 10, e.g. 1+1+8=10; order must match edt1 onward.
     */
    public ZeroFragment2() {
        super(R.layout.fragment_zero_2,
                "118", "244", "334", "550", "677", "226",
                "299", "488", "668");
    }
}
