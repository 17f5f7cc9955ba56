/*
 * Handles a successful response from the transfer-entry service that onSubmit launches. If the
 * response says no commission account has to be chosen, it opens the transaction-confirm page with
 * the response. Otherwise it gathers the selected debit source and its currency from the sender
 * selector. It packs them with the commission figures from the response into a
 * CommissionAccountSelectionInfo and navigates to the commission page with the request code
 * registered for that route.
 */
package com.solrotro.pfm.activity.trans;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CommissionAccountSelectionInfo;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileOutput;
import com.solrotro.pfm.output.moneytransfers.moneytransfer.MoneyTransferToAccountConfirmMobileOutput;

import java.lang.ref.WeakReference;

import app.core.RowTypeConstants;
import core.NavigationTarget;
import app.core.AccountDetailNavigator;

final class MoneyTransferToAccountActivity$10 implements ServiceLauncher.SuccessCallback {
    final MoneyTransferToAccountActivity owner;

    MoneyTransferToAccountActivity$10(final MoneyTransferToAccountActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onSuccess(final BaseOutputBean result) {
        MoneyTransferToAccountConfirmMobileOutput output = (MoneyTransferToAccountConfirmMobileOutput) result;
        // The service flag decides the branch: false goes straight to confirmation, while true
        // first has the user pick which account pays the commission.
        if (!output.needToSelectCommissionAccount) {
            new AccountDetailNavigator(new WeakReference<>(this.owner)).openTransactionConfirm(RowTypeConstants.moneyTransferToAccount, output);
        } else {
            // Both stay empty strings when the selector holds no data object or holds one of a
            // type not listed below.
            String selectedAccount = "";
            String selectedAccountCurrency = "";

            if (this.owner.senderAccountSelector.getDataObject() != null) {
                if (this.owner.senderAccountSelector.getDataObject() instanceof TransAccountMobileOutput) {
                    selectedAccount = ((TransAccountMobileOutput)this.owner.senderAccountSelector.getDataObject()).itemValue;
                    selectedAccountCurrency = ((TransAccountMobileOutput)this.owner.senderAccountSelector.getDataObject()).currency;
                } else if (this.owner.senderAccountSelector.getDataObject() instanceof TransCardMobileOutput){
                    selectedAccount = ((TransCardMobileOutput)this.owner.senderAccountSelector.getDataObject()).itemValue;
                    // Card and prepaid card sources are always reported with the currency TL,
                    // while account sources use their own currency field.
                    selectedAccountCurrency = "TL";
                }else if (this.owner.senderAccountSelector.getDataObject() instanceof TransPrepaidCardMobileOutput){
                    selectedAccount = ((TransPrepaidCardMobileOutput)this.owner.senderAccountSelector.getDataObject()).itemValue;
                    selectedAccountCurrency = "TL";
                }
            }
            // The info also records whether single-account credit was used and the amount
            // currently in the amount view, so the commission page works with the values the user
            // entered.
            final CommissionAccountSelectionInfo info = new CommissionAccountSelectionInfo(
                    RowTypeConstants.moneyTransferToAccount, this.owner.singleAccountCreditUsed,
                    this.owner.amountView.getAmount(), selectedAccount, selectedAccountCurrency);
            info.commissionAmount = output.commissionAmount;
            info.commissionCurrency = output.commissionCurrency;
            info.commissionAccounts = output.commissionAccounts;
            // The request code is looked up from the same route string that names the target,
            // which keeps the two in step.
            new AccountDetailNavigator(new WeakReference<>(this.owner)).navigateToPage("cs//common/commission", info, null, NavigationTarget.findRequestCode("cs//common/commission"));
        }
    }
}
