package com.ralraria.fragments;

import com.ralraria.R;

/** The tab of ank 1: its single pattis, edt1 to edt12 in order. */
public class OneFragment extends PattiTabFragment {

    public OneFragment() {
        // Each patti's digits sum to 1 mod 10, e.g. 1+2+8=11; order must match edt1 onward.
        super(R.layout.fragment_one,
                "128", "146", "245", "380", "489", "579",
                "137", "236", "290", "470", "560", "678");
    }
}
