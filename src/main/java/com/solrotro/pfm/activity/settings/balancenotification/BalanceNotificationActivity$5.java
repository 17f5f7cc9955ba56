/*
 * Handles the Save button. It validates each part of the form that is in use and copies entered
 * minimum amounts into entryOutput.minimumAmounts. If every check passed, it sends a
 * BalanceNotificationOkMobileInput built from the six checkbox flags, the selected accounts' item
 * values and the minimum amounts. Success goes to BalanceNotificationActivity$15 and errors go to
 * $4.
 */
package com.solrotro.pfm.activity.settings.balancenotification;

import java.util.ArrayList;
import java.lang.ref.WeakReference;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.input.notification.balancenotification.BalanceNotificationOkMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import o.isComponentExplicitlyEnabled;

/**
 * Save button handler. Every check runs, and each validate() is called before the && so
 * it still runs after an earlier check failed. validationResult can only turn false, and the
 * request is sent only if it stays true.
 */
final class BalanceNotificationActivity$5 implements View.OnClickListener {
    final /* synthetic */ BalanceNotificationActivity activity;

    BalanceNotificationActivity$5(BalanceNotificationActivity balanceNotificationActivity) {
        this.activity = balanceNotificationActivity;
    }

    @Override
    public final void onClick(View view) {

        boolean validationResult[] = {true};

        AppConnectInternal.collectButtonClickEvent(view);


        // The first selector is validated only while firstAccountSelected is false; once
        // updateAccountViews() has seen a non-empty account list, this check is skipped.
        if (!this.activity.firstAccountSelected) {
            validationResult[0] = this.activity.firstAccountSelector.validate();
        }

        // The checkbox group is checked only when row one's group has been populated, as marked by
        // hasFirstAccount.
        if (this.activity.hasFirstAccount) {
            if (this.activity.firstCheckboxGroup.validate() && validationResult[0]) {
                validationResult[0] = true;
            } else {
                validationResult[0] = false;
            }
        }

        // comboList0 must hold at least two items, or get(1) throws IndexOutOfBoundsException; the
        // entered amount is stored at index 0 before it is validated.
        if (this.activity.entryOutput.comboList0.get(1).selectedItem) {   // amount checkbox of the first account
            this.activity.entryOutput.minimumAmounts.set(0, this.activity.firstAmount.getAmount());
            if (this.activity.firstAmount.validate() && validationResult[0]) {
                validationResult[0] = true;
            } else {
                validationResult[0] = false;
            }
        }

        // Rows two and three are gated by accountCount, the number of visible selector rows, so a
        // row opened with the add button is validated even before an account is picked in it.
        if (this.activity.accountCount > 1) {
            if (this.activity.secondAccountSelector.validate() && validationResult[0]) {
                validationResult[0] = true;
            } else {
                validationResult[0] = false;
            }
        }

        if (this.activity.hasSecondAccount) {
            if (this.activity.secondCheckboxGroup.validate() && validationResult[0]) {
                validationResult[0] = true;
            } else {
                validationResult[0] = false;
            }
        }

        if (this.activity.entryOutput.comboList1.get(1).selectedItem) {   // amount checkbox of the second account
            this.activity.entryOutput.minimumAmounts.set(1, this.activity.secondAmount.getAmount());
            if (this.activity.secondAmount.validate() && validationResult[0]) {
                validationResult[0] = true;
            } else {
                validationResult[0] = false;
            }
        }

        if (this.activity.accountCount > 2) {
            if (this.activity.thirdAccountSelector.validate() && validationResult[0]) {
                validationResult[0] = true;
            } else {
                validationResult[0] = false;
            }
        }

        if (this.activity.hasThirdAccount) {
            if (this.activity.thirdCheckboxGroup.validate() && validationResult[0]) {
                validationResult[0] = true;
            } else {
                validationResult[0] = false;
            }
        }

        if (this.activity.entryOutput.comboList2.get(1).selectedItem) {   // amount checkbox of the third account
            this.activity.entryOutput.minimumAmounts.set(2, this.activity.thirdAmount.getAmount());
            if (this.activity.thirdAmount.validate() && validationResult[0]) {
                validationResult[0] = true;
            } else {
                validationResult[0] = false;
            }
        }

        if (validationResult[0]) {
            BalanceNotificationOkMobileInput input = new BalanceNotificationOkMobileInput();
            // Six flags in row order, items 0 and 1 of each combo list; rows with no account still
            // add their two flags.
            input.selectionList = BalanceNotificationActivity.buildSelectionList(this.activity.entryOutput.comboList0, this.activity.entryOutput.comboList1, this.activity.entryOutput.comboList2);
            input.selectedAccounts = new ArrayList<>();
            // selectedAccountList may be compacted by onEvent(), so an entry's position is not
            // always its row number.
            for (TransAccountMobileOutput transAccountMobileOutput : this.activity.entryOutput.selectedAccountList) {
                input.selectedAccounts.add(transAccountMobileOutput.itemValue);
            }

            // The list object itself is assigned, not a copy, so the request and entryOutput share
            // it.
            input.minimumAmounts = this.activity.entryOutput.minimumAmounts;
            // The launcher holds the activity only through a WeakReference; the result is handled
            // by $15 on success and $4 on error.
            new ServiceLauncher(new WeakReference<>(this.activity)).launch(input, new isComponentExplicitlyEnabled(),
                    new BalanceNotificationActivity$15(this.activity), new BalanceNotificationActivity$4(this.activity),
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }

    }
}
