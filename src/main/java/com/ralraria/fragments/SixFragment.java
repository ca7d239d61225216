package com.ralraria.fragments;

import com.ralraria.R;

/** The tab of ank 6: its single pattis, edt1 to edt12 in order. */
public class SixFragment extends PattiTabFragment {

    /**
     * Each patti's digits sum to 6 mod 10, e.g. 1+2+3=6; order must match edt1 onward.
     */
    public SixFragment() {
        super(R.layout.fragment_six,
                "123", "169", "240", "268", "358", "457",
                "150", "178", "259", "349", "367", "790");
    }
}
