/*
 * Check-change listener bound to one policy row, giving the rows' radio buttons single-selection
 * behaviour. It unchecks every row and then restores its own button's state. When that state is
 * checked, it records the row's policy as the view's selectedPolicy and notifies the view's
 * SelectionListener if one is set.
 */
package com.solrotro.android.widget;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskPolicyItem;

public final class DaskInsurancePolicySelectionView$4 implements CompoundButton.OnCheckedChangeListener {
    final RadioButton val$radioButton;
    final DaskPolicyItem val$policyItem;
    final DaskInsurancePolicySelectionView this$0;

    public DaskInsurancePolicySelectionView$4(DaskInsurancePolicySelectionView view, RadioButton paramRadioButton, DaskPolicyItem paramDaskPolicyItem) {
        this.this$0 = view;
        this.val$radioButton = paramRadioButton;
        this.val$policyItem = paramDaskPolicyItem;
    }

    @Override
    public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
        AppConnectInternal.collectOnCheckedChangeEvents(paramCompoundButton, paramBoolean);
        // This unchecks this row's button too, which is why its state is set again on the next
        // line.
        DaskInsurancePolicySelectionView.clearRadioSelection(this.this$0);
        this.val$radioButton.setChecked(paramBoolean);
        if (paramBoolean) {
            this.this$0.selectedPolicy = this.val$policyItem;
            if (this.this$0.listener != null) this.this$0.listener.onPolicySelected();
        }
    }
}
