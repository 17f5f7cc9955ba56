/*
 * Checked-change handler for one policy radio button in TrafficInsurancePolicySelectionView,
 * making the buttons act as a single-choice group. It clears every button, reapplies this button's
 * state, records its product as the selection when checked, and notifies the view's selection
 * listener.
 */
package com.solrotro.android.widget;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceProductListItemMobileOutput;

public final class TrafficInsurancePolicySelectionView$3 implements CompoundButton.OnCheckedChangeListener {

    final TrafficInsurancePolicySelectionView view;
    final RadioButton radioButton;
    final TrafficInsuranceProductListItemMobileOutput selectedItem;

    public TrafficInsurancePolicySelectionView$3(TrafficInsurancePolicySelectionView view, RadioButton radioButton, TrafficInsuranceProductListItemMobileOutput selectedItem) {
        this.view = view;
        this.radioButton = radioButton;
        this.selectedItem = selectedItem;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        AppConnectInternal.collectOnCheckedChangeEvents(compoundButton, b);
        // All buttons are cleared first and this one is re-checked afterwards, which leaves at
        // most one checked.
        TrafficInsurancePolicySelectionView.clearSelection(view);
        radioButton.setChecked(b);
        // When the button is unchecked, view.write keeps whatever product was selected before.
        if (b) {
            view.write = selectedItem;
        }
        // Called on uncheck as well as check. radioCheckChangeListener must be set before any
        // toggle, or this line throws NullPointerException.
        view.radioCheckChangeListener.onPolicySelected();
    }
}
