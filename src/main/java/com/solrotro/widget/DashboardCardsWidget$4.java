/*
 * Click listener bound to a widget and an activity. On click it passes the view to
 * collectButtonClickEvent, looks up the salary image view inside salaryScreenView, then calls
 * closeCoachMark with closed set to true. That tracks a close page view before removing the salary
 * overlay.
 */
package com.solrotro.widget;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;

public final class DashboardCardsWidget$4 implements View.OnClickListener {
    final DashboardCardsWidget cardsWidget;
    final BaseActivity baseActivity;

    public DashboardCardsWidget$4(DashboardCardsWidget widget, BaseActivity activity) {
        cardsWidget = widget;
        baseActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        DashboardCardsWidget widget = cardsWidget;
        BaseActivity activity = baseActivity;
        AppConnectInternal.findViewById(widget.salaryScreenView, R.id.salaryImageView);
        widget.closeCoachMark(activity, true);
    }
}
