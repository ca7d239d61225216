package com.ralraria.fragments;

import com.ralraria.R;

/** The tab of ank 2: its single pattis, edt1 to edt12 in order. */
public class TwoFragment extends PattiTabFragment {

    /**
     * Each patti's digits sum to 2 mod 10, e.g. 1+2+9=12; order must match edt1 onward.
     */
    public TwoFragment() {
        super(R.layout.fragment_two,
                "129", "147", "237", "345", "480", "589",
                "138", "156", "246", "390", "570", "679");
    }
}
