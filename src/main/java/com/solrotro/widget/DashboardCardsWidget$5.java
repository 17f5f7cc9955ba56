/*
 * Touch listener attached to the coach mark overlay in showCoachMark. It feeds overlay touches to
 * the widget's gesture detector and consumes every event while no detector exists.
 */
package com.solrotro.widget;

import android.view.MotionEvent;
import android.view.View;

final class DashboardCardsWidget$5 implements View.OnTouchListener {
    final DashboardCardsWidget cardsWidget;

    DashboardCardsWidget$5(DashboardCardsWidget widget) {
        cardsWidget = widget;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (cardsWidget.gestureDetector != null) {
            return cardsWidget.gestureDetector.onTouchEvent(event);
        }
        return true;
    }
}
