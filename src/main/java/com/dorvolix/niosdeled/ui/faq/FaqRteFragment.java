package com.dorvolix.niosdeled.ui.faq;

import android.os.Bundle;

import com.dorvolix.niosdeled.R;

/**
 * A fragment that shows the stored RTE html, as the FAQ page shows its own.
 */
public class FaqRteFragment extends FaqQnsFragment {

    public static FaqRteFragment newInstance() {
        Bundle args = new Bundle();
        FaqRteFragment fragment = new FaqRteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    int getLinkResId() {
        return R.string.link_rte_html;
    }
}
