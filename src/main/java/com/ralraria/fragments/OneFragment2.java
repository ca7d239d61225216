package com.ralraria.fragments;

import com.ralraria.R;

/** The tab of ank 1: its double pattis, edt1 to edt9 in order. */
public class OneFragment2 extends PattiTabFragment {

    public OneFragment2() {
        // Each patti's digits sum to 1 mod 10, e.g. 1+1+9=11; order must match edt1 onward.
        super(R.layout.fragment_one_2,
                "119", "227", "344", "588", "100", "155",
                "335", "399", "669");
    }
}
