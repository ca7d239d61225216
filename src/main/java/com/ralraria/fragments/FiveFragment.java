package com.ralraria.fragments;

import com.ralraria.R;

/** The tab of ank 5: its single pattis, edt1 to edt12 in order. */
public class FiveFragment extends PattiTabFragment {

    public FiveFragment() {
        // Each patti's digits sum to 5 mod 10, e.g. 1+4+0=5; order must match edt1 onward.
        super(R.layout.fragment_five,
                "140", "168", "249", "267", "357", "690",
                "159", "230", "258", "348", "456", "780");
    }
}
