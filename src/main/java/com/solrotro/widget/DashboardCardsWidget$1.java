/*
 * Touch listener that consumes every touch event on the view it is attached to, by returning true
 * without acting on it.
 */
package com.solrotro.widget;

import android.view.MotionEvent;
import android.view.View;

public final class DashboardCardsWidget$1 implements View.OnTouchListener {
    final DashboardCardsWidget cardsWidget;

    public DashboardCardsWidget$1(DashboardCardsWidget widget) {
        cardsWidget = widget;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
