/*
 * Touch listener that forwards events to the widget's gesture detector and returns the detector's
 * result. Until a detector exists it consumes every event.
 */
package com.solrotro.widget;

import android.view.MotionEvent;
import android.view.View;

public final class DashboardCardsWidget$2 implements View.OnTouchListener {
    final DashboardCardsWidget cardsWidget;

    public DashboardCardsWidget$2(DashboardCardsWidget widget) {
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
