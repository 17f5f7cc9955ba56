package com.solrotro.android.widget;

import android.view.View;

/**
 * The click listener InfoCardView puts on its action text: hands the click to
 * InfoCardView.onActionTextClick for that card.
 */
public final class ActionTextClickListener implements View.OnClickListener {
    private final InfoCardView view;

    public ActionTextClickListener(InfoCardView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        InfoCardView.onActionTextClick(view);
    }
}
