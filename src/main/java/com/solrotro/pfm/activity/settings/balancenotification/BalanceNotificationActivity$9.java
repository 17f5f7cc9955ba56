/*
 * Check-change listener for one row's checkbox group. Each change is recorded in that row's combo
 * list according to the box's tag. A checkbox0 tag sets item 0 through setComboFirstItem(). A
 * checkbox1 tag sets item 1 and shows or hides the row's amount field. buildSelectionList() sends
 * both items, and Save uses item 1 to decide whether to read and validate the amount.
 */
package com.solrotro.pfm.activity.settings.balancenotification;

import java.math.BigDecimal;

import android.view.View;
import android.widget.CompoundButton;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.widget.CheckboxMultipleSelectionView;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;

final class BalanceNotificationActivity$9 implements CompoundButton.OnCheckedChangeListener {
    final /* synthetic */ BalanceNotificationActivity activity;
    final /* synthetic */ CheckboxMultipleSelectionView checkboxGroup;
    /**
     * Expected to be 0, 1 or 2; with any other value the event is still forwarded and reported,
     * but no model or view state changes.
     */
    final /* synthetic */ int index;

    BalanceNotificationActivity$9(BalanceNotificationActivity balanceNotificationActivity, CheckboxMultipleSelectionView checkboxMultipleSelectionView, int i) {
        this.activity = balanceNotificationActivity;
        this.checkboxGroup = checkboxMultipleSelectionView;
        this.index = i;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        AppConnectInternal.collectOnCheckedChangeEvents(compoundButton, isChecked);
        // The group's own onCheckedChanged runs first. When a box is checked, validate()
        // is then called on the row's group.
        this.checkboxGroup.onCheckedChanged(compoundButton, isChecked);
        if (isChecked) {
            int i = this.index;
            if (i == 0) {
                // Rows 0 and 2 reach their group through static accessors and row 1 through the
                // field; all three read the same activity fields.
                BalanceNotificationActivity.getFirstCheckboxGroup(this.activity).validate();
            } else if (i == 1) {
                this.activity.secondCheckboxGroup.validate();
            } else if (i == 2) {
                BalanceNotificationActivity.getThirdCheckboxGroup(this.activity).validate();
            }
        }
        // Tags are compared with String.equals, so a box with no tag or another tag changes no
        // model item.
        if ("checkbox0".equals(compoundButton.getTag())) {
            BalanceNotificationActivity.setComboFirstItem(this.activity, this.index, isChecked);
        } else if ("checkbox1".equals(compoundButton.getTag())) {
            if (this.index == 0) {
                this.activity.entryOutput.comboList0.get(1).selectedItem = isChecked;
                // Checking shows the field with the currency of the row's selected account; the
                // cast needs getDataObject() to be a non-null TransAccountMobileOutput.
                if (isChecked) {
                    this.activity.firstAmount.setVisibility(View.VISIBLE);
                    this.activity.firstAmount.setCurrency(((TransAccountMobileOutput) this.activity.firstAccountSelector.getDataObject()).currency);
                } else {
                    // Unchecking hides and zeroes the field but leaves minimumAmounts alone; the
                    // stored value stays until Save or a row reset writes it.
                    this.activity.firstAmount.setVisibility(View.GONE);
                    this.activity.firstAmount.setAmount(BigDecimal.ZERO);
                }
            } else if (this.index == 1) {
                this.activity.entryOutput.comboList1.get(1).selectedItem = isChecked;
                if (isChecked) {
                    this.activity.secondAmount.setVisibility(View.VISIBLE);
                    this.activity.secondAmount.setCurrency(((TransAccountMobileOutput) this.activity.secondAccountSelector.getDataObject()).currency);
                } else {
                    this.activity.secondAmount.setVisibility(View.GONE);
                    this.activity.secondAmount.setAmount(BigDecimal.ZERO);
                }
            } else if (this.index == 2) {
                this.activity.entryOutput.comboList2.get(1).selectedItem = isChecked;
                if (isChecked) {
                    this.activity.thirdAmount.setVisibility(View.VISIBLE);
                    this.activity.thirdAmount.setCurrency(((TransAccountMobileOutput) this.activity.thirdAccountSelector.getDataObject()).currency);
                } else {
                    this.activity.thirdAmount.setVisibility(View.GONE);
                    this.activity.thirdAmount.setAmount(BigDecimal.ZERO);
                }
            }
        }
    }
}
