/*
 * Applies the server's answer to an account change. The three account card containers are
 * replaced, and each row up to selectedAccountSize is rebound and given its account's currency. A
 * row with no account yet is first set up through restoreAccountRow(). Then the row whose selector
 * fired the change has its notification choices cleared: every combo item is unchecked, the
 * checkbox group is rebuilt, the stored minimum amount is zeroed and the amount field is hidden.
 */
package com.solrotro.pfm.activity.settings.balancenotification;

import java.math.BigDecimal;

import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.CheckboxMultipleSelectionView;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.notification.balancenotification.BalanceNotificationUpdateAccountMobileOutput;
import app.core.ComboItemMapper;

/**
 * Success handler of the update request sent from onEvent(). It holds the selector whose account
 * changed.
 */
final class BalanceNotificationActivity$3 implements ServiceLauncher.SuccessCallback {
    final /* synthetic */ BalanceNotificationActivity activity;
    /**
     * Compared by reference with the three row selectors to pick the one row to reset; if it
     * matches none of them, no row is reset.
     */
    final /* synthetic */ AccountSelectorView accountSelector;

    BalanceNotificationActivity$3(BalanceNotificationActivity balanceNotificationActivity, AccountSelectorView accountSelectorView) {
        this.activity = balanceNotificationActivity;
        this.accountSelector = accountSelectorView;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseOutputBean) {

        // Set while containers are rebound so the selectors' callbacks do not reach onEvent() and
        // send another request. It is cleared at the end.
        this.activity.isUpdating = true;
        // The cast requires the response to be a BalanceNotificationUpdateAccountMobileOutput; any
        // other type throws ClassCastException.
        BalanceNotificationUpdateAccountMobileOutput updateAccountMobileOutput = (BalanceNotificationUpdateAccountMobileOutput) baseOutputBean;
        // Only the containers come from this response; selectedAccountList, the combo lists and
        // minimumAmounts keep the values the activity already holds.
        this.activity.entryOutput.container0 = updateAccountMobileOutput.container0;
        this.activity.entryOutput.container1 = updateAccountMobileOutput.container1;
        this.activity.entryOutput.container2 = updateAccountMobileOutput.container2;
        // The size checks are cumulative: with selectedAccountSize 2, rows one and two are rebound
        // and row three is left as it was.
        if (updateAccountMobileOutput.selectedAccountSize > 0) {
            this.activity.firstAccountSelector.setAccountCardContainer(this.activity.entryOutput.container0, (String) null);

            // A row that had no account yet gets its checkbox group built and its has-flag set, so
            // Save now validates it and removing it goes through the server.
            if (!this.activity.hasFirstAccount) {
                this.activity.restoreAccountRow(0);
            }
            // Reads the currency of the account the selector holds after the rebind; if
            // getDataObject() is null this throws NullPointerException.
            this.activity.firstAmount.setCurrency(((TransAccountMobileOutput) this.activity.firstAccountSelector.getDataObject()).currency);
        }

        if (updateAccountMobileOutput.selectedAccountSize > 1) {
            this.activity.secondAccountSelector.setAccountCardContainer(this.activity.entryOutput.container1, (String) null);
            if (!this.activity.hasSecondAccount) {
                this.activity.restoreAccountRow(1);
            }
            this.activity.secondAmount.setCurrency(((TransAccountMobileOutput) this.activity.secondAccountSelector.getDataObject()).currency);
        }
        if (updateAccountMobileOutput.selectedAccountSize > 2) {
            this.activity.thirdAccountSelector.setAccountCardContainer(this.activity.entryOutput.container2, (String) null);
            if (!this.activity.hasThirdAccount) {
                this.activity.restoreAccountRow(2);
            }
            this.activity.thirdAmount.setCurrency(((TransAccountMobileOutput) this.activity.thirdAccountSelector.getDataObject()).currency);
        }
        // Only the changed row is reset; the other rows keep their checked boxes and amounts.
        if (this.accountSelector == this.activity.firstAccountSelector) {
            Boolean check = Boolean.FALSE;
            ((ViewGroup) this.activity.firstCheckboxGroup.findViewById(R.id.radioGroupLayout)).removeAllViews();
            // The old checkbox views are cleared first. Every item of comboList0 is then set to
            // false before the group is rebuilt from it, so the new boxes start unchecked and the
            // next request sends false for both of this row's flags.
            for (int i = 0; i < this.activity.entryOutput.comboList0.size(); i++) {
                this.activity.entryOutput.comboList0.get(i).selectedItem = check;
            }
            this.activity.firstCheckboxGroup.setDataObject(ComboItemMapper.toComboItems(this.activity.entryOutput.comboList0));
            // Zeroed so a later save or delete request does not carry the previous account's
            // amount for index 0.
            this.activity.entryOutput.minimumAmounts.set(0, BigDecimal.ZERO);
            CheckboxMultipleSelectionView checkboxGroup = this.activity.firstCheckboxGroup;
            // A new listener for index 0 is attached, so checking boxes again writes into
            // comboList0 and toggles firstAmount.
            checkboxGroup.setOnCheckChangedListener(new BalanceNotificationActivity$9(this.activity, checkboxGroup, 0));
            // Zeroed as well as hidden: Save reads this field only while combo item 1 is checked,
            // and the delete path copies it only when it is above zero.
            this.activity.firstAmount.setAmount(BigDecimal.ZERO);
            this.activity.firstAmount.setVisibility(View.GONE);
        } else if (this.accountSelector == this.activity.secondAccountSelector) {
            Boolean check = Boolean.FALSE;
            ((ViewGroup) this.activity.secondCheckboxGroup.findViewById(R.id.radioGroupLayout)).removeAllViews();
            for (int i = 0; i < this.activity.entryOutput.comboList1.size(); i++) {
                this.activity.entryOutput.comboList1.get(i).selectedItem = check;
            }

            this.activity.secondCheckboxGroup.setDataObject(ComboItemMapper.toComboItems(this.activity.entryOutput.comboList1));
            this.activity.entryOutput.minimumAmounts.set(1, BigDecimal.ZERO);
            CheckboxMultipleSelectionView checkboxGroup = this.activity.secondCheckboxGroup;
            checkboxGroup.setOnCheckChangedListener(new BalanceNotificationActivity$9(this.activity, checkboxGroup, 1));
            this.activity.secondAmount.setAmount(BigDecimal.ZERO);
            this.activity.secondAmount.setVisibility(View.GONE);
        } else if (this.accountSelector == this.activity.thirdAccountSelector) {
            Boolean check = Boolean.FALSE;
            ((ViewGroup) this.activity.thirdCheckboxGroup.findViewById(R.id.radioGroupLayout)).removeAllViews();
            for (int i = 0; i < this.activity.entryOutput.comboList2.size(); i++) {
                this.activity.entryOutput.comboList2.get(i).selectedItem = check;
            }

            this.activity.thirdCheckboxGroup.setDataObject(ComboItemMapper.toComboItems(this.activity.entryOutput.comboList2));
            this.activity.entryOutput.minimumAmounts.set(2, BigDecimal.ZERO);
            CheckboxMultipleSelectionView checkboxGroup = this.activity.thirdCheckboxGroup;
            checkboxGroup.setOnCheckChangedListener(new BalanceNotificationActivity$9(this.activity, checkboxGroup, 2));
            this.activity.thirdAmount.setAmount(BigDecimal.ZERO);
            this.activity.thirdAmount.setVisibility(View.GONE);
        }

        this.activity.isUpdating = false;
    }
}
