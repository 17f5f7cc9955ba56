/*
 * Runs after a successful account delete. It replaces the notification model in entryOutput with
 * the server's answer, then returns every row to an empty, hidden state. updateAccountViews() then
 * rebuilds the rows the new selectedAccountList needs. accountCount is reset to 1 first, so the
 * increments in updateAccountViews() count rows two and three again from one.
 */
package com.solrotro.pfm.activity.settings.balancenotification;

import java.math.BigDecimal;

import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.notification.balancenotification.BalanceNotificationDeleteAccountMobileOutput;

final class BalanceNotificationActivity$8 implements ServiceLauncher.SuccessCallback {
    final /* synthetic */ BalanceNotificationActivity activity;

    BalanceNotificationActivity$8(BalanceNotificationActivity balanceNotificationActivity) {
        this.activity = balanceNotificationActivity;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseOutputBean) {

        this.activity.accountCount = 1;
        BalanceNotificationDeleteAccountMobileOutput deleteAccountMobileOutput = (BalanceNotificationDeleteAccountMobileOutput) baseOutputBean;
        this.activity.entryOutput.container0 = deleteAccountMobileOutput.container0;
        this.activity.entryOutput.container1 = deleteAccountMobileOutput.container1;
        this.activity.entryOutput.container2 = deleteAccountMobileOutput.container2;
        // Unlike the update response in $3, this one also replaces selectedAccountList, the combo
        // lists and minimumAmounts, so all row data now comes from the server.
        this.activity.entryOutput.selectedAccountList = deleteAccountMobileOutput.selectedAccountList;
        this.activity.entryOutput.comboList0 = deleteAccountMobileOutput.comboList0;
        this.activity.entryOutput.comboList1 = deleteAccountMobileOutput.comboList1;
        this.activity.entryOutput.comboList2 = deleteAccountMobileOutput.comboList2;
        this.activity.entryOutput.minimumAmounts = deleteAccountMobileOutput.minimumAmounts;
        // Set after the model fields and before any selector is touched, so rebinding every
        // selector to the full account container does not reach onEvent().
        this.activity.isUpdating = true;
        // Only rows two and three are hidden; the first selector stays visible.
        this.activity.secondAccountSelector.setVisibility(View.GONE);
        this.activity.thirdAccountSelector.setVisibility(View.GONE);
        // All three selectors are bound to the full account container and then reset;
        // updateAccountViews() rebinds the rows it needs to container0, container1 or container2.
        this.activity.firstAccountSelector.setAccountCardContainer(this.activity.entryOutput.accountCardMobileContainerOutput, (String) null);
        this.activity.secondAccountSelector.setAccountCardContainer(this.activity.entryOutput.accountCardMobileContainerOutput, (String) null);
        this.activity.thirdAccountSelector.setAccountCardContainer(this.activity.entryOutput.accountCardMobileContainerOutput, (String) null);
        this.activity.firstAccountSelector.reset();
        this.activity.secondAccountSelector.reset();
        this.activity.thirdAccountSelector.reset();
        this.activity.firstAmount.setVisibility(View.GONE);
        this.activity.secondAmount.setVisibility(View.GONE);
        this.activity.thirdAmount.setVisibility(View.GONE);
        this.activity.firstCheckboxGroup.setVisibility(View.GONE);
        this.activity.secondCheckboxGroup.setVisibility(View.GONE);
        this.activity.thirdCheckboxGroup.setVisibility(View.GONE);
        // Listeners are removed here; updateAccountViews() attaches new ones only to the rows it
        // rebuilds.
        this.activity.firstCheckboxGroup.setOnCheckChangedListener(null);
        this.activity.secondCheckboxGroup.setOnCheckChangedListener(null);
        this.activity.thirdCheckboxGroup.setOnCheckChangedListener(null);
        this.activity.firstCheckboxGroup.hideError();
        this.activity.secondCheckboxGroup.hideError();
        this.activity.thirdCheckboxGroup.hideError();
        ((ViewGroup) this.activity.firstCheckboxGroup.findViewById(R.id.radioGroupLayout)).removeAllViews();
        ((ViewGroup) this.activity.secondCheckboxGroup.findViewById(R.id.radioGroupLayout)).removeAllViews();
        ((ViewGroup) this.activity.thirdCheckboxGroup.findViewById(R.id.radioGroupLayout)).removeAllViews();
        // Zeroed so the positive-only check in $6 cannot copy old amounts into a later delete
        // request.
        this.activity.firstAmount.setAmount(BigDecimal.ZERO);
        this.activity.secondAmount.setAmount(BigDecimal.ZERO);
        this.activity.thirdAmount.setAmount(BigDecimal.ZERO);
        // Starts hidden; updateAccountViews() shows it again only when the last rebuilt row still
        // leaves accounts to add.
        this.activity.addAccountButton.setVisibility(View.GONE);
        // Cleared before updateAccountViews(), which sets and clears the flag itself.
        this.activity.isUpdating = false;
        // The has-flags are reset there only if container0 is non-null; otherwise they keep their
        // earlier values.
        this.activity.updateAccountViews();
    }
}
