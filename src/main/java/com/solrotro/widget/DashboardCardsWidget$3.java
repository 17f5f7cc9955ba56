/*
 * Click listener for the close button of the coach mark overlay, attached in showCoachMark, that
 * records the click and then hides the overlay.
 */
package com.solrotro.widget;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;

final class DashboardCardsWidget$3 implements View.OnClickListener {
    final DashboardCardsWidget cardsWidget;

    DashboardCardsWidget$3(DashboardCardsWidget widget) {
        cardsWidget = widget;
    }

    @Override
    public final void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        cardsWidget.hideCoachMark();
    }
}
