/*
 * Forwards a click on the view it is attached to onto one radio button, so that click runs the
 * button's own click handling and its check-change listener.
 */
package com.solrotro.android.widget;

import android.view.View;
import android.widget.RadioButton;

import com.valranix.appconnect.sdk.AppConnectInternal;

public final class DaskInsurancePolicySelectionView$5 implements View.OnClickListener {
    final DaskInsurancePolicySelectionView this$0;
    final RadioButton val$radioButton;

    public DaskInsurancePolicySelectionView$5(DaskInsurancePolicySelectionView view, RadioButton paramRadioButton) {
        this.this$0 = view;
        this.val$radioButton = paramRadioButton;
    }

    @Override
    public final void onClick(View paramView) {
        AppConnectInternal.collectButtonClickEvent(paramView);
        this.val$radioButton.performClick();
    }
}
