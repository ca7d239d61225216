package com.ralraria.fragments;

import com.ralraria.R;

/** The tab of ank 2: its double pattis, edt1 to edt9 in order. */
public class TwoFragment2 extends PattiTabFragment {

    /**
     * Each patti's digits sum to 2 mod 10, e.g. 1+1+0=2; order must match edt1 onward.
     */
    public TwoFragment2() {
        super(R.layout.fragment_two_2,
                "110", "255", "499", "688", "200", "228",
                "336", "660", "778");
    }
}
