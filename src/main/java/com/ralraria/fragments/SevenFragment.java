package com.ralraria.fragments;

import com.ralraria.R;

/** The tab of ank 7: its single pattis, edt1 to edt12 in order. */
public class SevenFragment extends PattiTabFragment {

    /**
     * Each patti's digits sum to 7 mod 10, e.g. 1+2+4=7; order must match edt1 onward.
     */
    public SevenFragment() {
        super(R.layout.fragment_seven,
                "124", "179", "269", "340", "368", "467",
                "160", "250", "278", "359", "458", "890");
    }
}
