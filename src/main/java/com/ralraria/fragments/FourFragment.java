package com.ralraria.fragments;

import com.ralraria.R;

/** The tab of ank 4: its single pattis, edt1 to edt12 in order. */
public class FourFragment extends PattiTabFragment {

    public FourFragment() {
        // Each patti's digits sum to 4 mod 10, e.g. 1+3+0=4; order must match edt1 onward.
        super(R.layout.fragment_four,
                "130", "158", "239", "257", "356", "680",
                "149", "167", "248", "347", "590", "789");
    }
}
