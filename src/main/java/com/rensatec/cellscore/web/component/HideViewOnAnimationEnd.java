/*
 * Animator listener that sets the given view to GONE once an animation finishes, so the view is
 * hidden and no longer takes space in the layout.
 */
package com.rensatec.cellscore.web.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class HideViewOnAnimationEnd extends AnimatorListenerAdapter {
    final CellsWebView webView;
    final View view;

    public HideViewOnAnimationEnd(CellsWebView parent, View view) {
        this.webView = parent;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.view.setVisibility(View.GONE);
    }
}
