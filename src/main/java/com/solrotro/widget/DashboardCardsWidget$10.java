/*
 * Click handler that dismisses the widget's salary coach mark overlay. After passing the view to
 * collectButtonClickEvent, it clears the overlay background, hides its second animation layout and
 * removes the overlay from the activity's content view. It then restores the status bar and resets
 * the widget's current coach mark to NONE.
 */
package com.solrotro.widget;

import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.utils.CoachmarkUtils;

public final class DashboardCardsWidget$10 implements View.OnClickListener {
    final DashboardCardsWidget cardsWidget;

    public DashboardCardsWidget$10(DashboardCardsWidget widget) {
        cardsWidget = widget;
    }

    @Override
    public final void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        DashboardCardsWidget widget = cardsWidget;
        widget.salaryCoachMarkView.setBackgroundColor(0);
        // 4 is View.INVISIBLE, so the layout keeps its space while hidden.
        AppConnectInternal.findViewById(widget.salaryCoachMarkView, R.id.secondAnimationLayout).setVisibility(4);
        ((ViewGroup) AppConnectInternal.findViewById(((BaseActivity) widget.getContext()).getWindow().getDecorView(),
                android.R.id.content)).removeView(widget.salaryCoachMarkView);
        // Only has an effect while the widget's statusBarAdjustable is true.
        widget.applyStatusBarColor();
        widget.setShowingCoachMarkEnum(CoachmarkUtils.CoachMarkEnum.NONE);
    }
}
