/*
 * Handles the remove button of the account row given by index. If the row is the second or third
 * and its has-flag is false, the row is hidden and emptied locally, the add button reappears and
 * accountCount goes down by one. Otherwise a delete request is sent with the row index, the
 * current account item values, the six checkbox flags and the minimum amounts;
 * BalanceNotificationActivity$8 rebuilds the screen from the answer.
 */
package com.solrotro.pfm.activity.settings.balancenotification;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.lang.ref.WeakReference;

import android.view.View;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.mobilebanking.accountsandproducts.notification.widget.RemovableAccountSelectorView;
import com.solrotro.pfm.input.notification.balancenotification.BalanceNotificationDeleteAccountMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import o.PackageManagerHelper;

final class BalanceNotificationActivity$6 implements RemovableAccountSelectorView.RemoveButtonClickListener {
    final /* synthetic */ BalanceNotificationActivity activity;
    /**
     * Row this listener belongs to, 0 to 2, fixed when setupAccountSelector() or
     * updateAccountViews() creates it.
     */
    final /* synthetic */ int index;

    BalanceNotificationActivity$6(BalanceNotificationActivity balanceNotificationActivity, int i) {
        this.activity = balanceNotificationActivity;
        this.index = i;
    }

    @Override
    public final void onRemove() {

        // Covers the setAccountCardContainer(null) calls so they do not reach onEvent().
        this.activity.isUpdating = true;
        if (this.index == 2 && !this.activity.hasThirdAccount) {
            this.activity.thirdAccountSelector.setVisibility(View.GONE);
            this.activity.thirdAccountSelector.setAccountCardContainer((AccountCardMobileContainerOutput) null, (String) null);
            this.activity.addAccountButton.setVisibility(View.VISIBLE);
            // Lowering accountCount stops Save from validating this hidden row's selector.
            this.activity.accountCount--;
        } else if (this.index == 1 && !this.activity.hasSecondAccount) {
            this.activity.secondAccountSelector.setVisibility(View.GONE);
            this.activity.secondAccountSelector.setAccountCardContainer((AccountCardMobileContainerOutput) null, (String) null);
            this.activity.addAccountButton.setVisibility(View.VISIBLE);
            this.activity.accountCount--;
        } else {
            // Reached for row 0 every time, and for rows 1 and 2 once their has-flag is set.
            BalanceNotificationDeleteAccountMobileInput deleteInput = new BalanceNotificationDeleteAccountMobileInput();
            // deleteIndex is the row number, while selectedAccounts follows the possibly compacted
            // selectedAccountList order.
            deleteInput.deleteIndex = this.index;
            deleteInput.selectedAccounts = new ArrayList<>();
            for (TransAccountMobileOutput transAccountMobileOutput : this.activity.entryOutput.selectedAccountList) {
                deleteInput.selectedAccounts.add(transAccountMobileOutput.itemValue);
            }

            deleteInput.selectionList = BalanceNotificationActivity.buildSelectionList(this.activity.entryOutput.comboList0, this.activity.entryOutput.comboList1, this.activity.entryOutput.comboList2);
            // compareTo returning 1 means strictly above zero. For example, a field holding 250
            // overwrites index 0 with 250, while a field holding 0 leaves the stored minimum
            // unchanged.
            if (this.activity.firstAmount.getAmount().compareTo(BigDecimal.ZERO) == 1) {
                this.activity.entryOutput.minimumAmounts.set(0, this.activity.firstAmount.getAmount());
            }
            if (this.activity.secondAmount.getAmount().compareTo(BigDecimal.ZERO) == 1) {
                this.activity.entryOutput.minimumAmounts.set(1, this.activity.secondAmount.getAmount());
            }
            if (this.activity.thirdAmount.getAmount().compareTo(BigDecimal.ZERO) == 1) {
                this.activity.entryOutput.minimumAmounts.set(2, this.activity.thirdAmount.getAmount());
            }
            deleteInput.minimumAmounts = this.activity.entryOutput.minimumAmounts;
            // Success is handled by $8, which rebuilds every row from the response; errors go to
            // $7, which does nothing.
            new ServiceLauncher(new WeakReference<>(this.activity)).launch(deleteInput, new PackageManagerHelper(),
                    new BalanceNotificationActivity$8(this.activity), new BalanceNotificationActivity$7(this.activity),
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }

        // Cleared as soon as the request is started, not when it completes; $8 sets the flag again
        // while it rebinds.
        this.activity.isUpdating = false;
    }
}
