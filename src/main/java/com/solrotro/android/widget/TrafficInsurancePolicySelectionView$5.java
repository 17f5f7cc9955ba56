/*
 * Click handler that forwards a tap on a row element to its radio button, so the radio's own click
 * and checked-change handling runs as if the button were tapped directly.
 */
package com.solrotro.android.widget;

import android.view.View;
import android.widget.RadioButton;

import com.valranix.appconnect.sdk.AppConnectInternal;

public final class TrafficInsurancePolicySelectionView$5 implements View.OnClickListener {
    final TrafficInsurancePolicySelectionView view;
    final RadioButton radioButton;

    public TrafficInsurancePolicySelectionView$5(TrafficInsurancePolicySelectionView view, RadioButton radioButton) {
        this.view = view;
        this.radioButton = radioButton;
    }

    @Override
    public final void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        // performClick on a RadioButton only ever checks it; a click on a button that is already
        // checked leaves it checked.
        radioButton.performClick();
    }
}
