package com.ralraria.fragments;

import com.ralraria.R;

/** The tab of ank 6: its double pattis, edt1 to edt9 in order. */
public class SixFragment2 extends PattiTabFragment {

    /**
     * Each patti's digits sum to 6 mod 10, e.g. 1+1+4=6; order must match edt1 onward.
     */
    public SixFragment2() {
        super(R.layout.fragment_six_2,
                "114", "330", "466", "880", "600", "277",
                "448", "556", "899");
    }
}
