package com.ralraria.fragments;

import com.ralraria.R;

/** The tab of ank 7: its double pattis, edt1 to edt9 in order. */
public class SevenFragment2 extends PattiTabFragment {

    /**
     * Each patti's digits sum to 7 mod 10, e.g. 1+1+5=7; order must match edt1 onward.
     */
    public SevenFragment2() {
        super(R.layout.fragment_seven_2,
                "115", "188", "377", "557", "700", "133",
                "223", "449", "566");
    }
}
