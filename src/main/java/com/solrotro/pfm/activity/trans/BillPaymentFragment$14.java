/*
 * Handles the successful reply of the bill payment confirm call. When the reply asks for a
 * commission page and the selected payment tool is an account, it builds a commission selection
 * object and navigates to the commission route. That object holds the fragment's amount and the
 * account's item value and currency, plus the reply's commission amount, currency and accounts.
 * When the reply needs no commission page, it opens the transaction confirm page with the reply. A
 * commission request while a card or nothing is selected does nothing.
 */
package com.solrotro.pfm.activity.trans;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CommissionAccountSelectionInfo;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.BillPaymentConfirmMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import core.NavigationTarget;
import app.core.RowTypeConstants;

final class BillPaymentFragment$14 implements ServiceLauncher.SuccessCallback {
    /**
     * Owning fragment, read for the selected payment tool, the amount and the host activity.
     */
    final BillPaymentFragment fragment;

    BillPaymentFragment$14(BillPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(BaseOutputBean output) {
        // A null reply or one of another type is ignored without any message.
        if (output != null && (output instanceof BillPaymentConfirmMobileOutput)) {
            BillPaymentConfirmMobileOutput response = (BillPaymentConfirmMobileOutput) output;
            if (response.showCommissionPage) {
                if (fragment.accountSelector.getDataObject() instanceof TransAccountMobileOutput) {
                    // The amount comes from getSelectedAmount and may be null when neither the
                    // amount field nor an invoice amount in the account's currency is available.
                    // The host must be a MergedBillPaymentTransactionActivity or the cast fails.
                    CommissionAccountSelectionInfo commissionObj = new CommissionAccountSelectionInfo(RowTypeConstants.billPayment, ((MergedBillPaymentTransactionActivity) fragment.getActivity()).singleAccountCreditUsed, fragment.getSelectedAmount(), ((TransAccountMobileOutput) fragment.accountSelector.getDataObject()).itemValue, ((TransAccountMobileOutput) fragment.accountSelector.getDataObject()).currency);
                    commissionObj.commissionAmount = response.commissionAmount;
                    commissionObj.commissionCurrency = response.commissionCurrencyCode;
                    commissionObj.commissionAccounts = response.commissionAccounts;

                    MergedBillPaymentTransactionActivity actBillPaymentCommission = (MergedBillPaymentTransactionActivity) fragment.getActivity();
                    AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(new WeakReference<>(actBillPaymentCommission));

                    // The request code is looked up from the same route key that is navigated to.
                    accountDetailNavigator.navigateToPage("cs//common/commission", commissionObj, null, NavigationTarget.findRequestCode("cs//common/commission"));
                }
            } else {
                MergedBillPaymentTransactionActivity actBillPaymentCommission = (MergedBillPaymentTransactionActivity)fragment.getActivity();
                AccountDetailNavigator accountDetailNavigator = new AccountDetailNavigator(new WeakReference<>(actBillPaymentCommission));
                // The reply object is passed to the confirm page as it is.
                accountDetailNavigator.openTransactionConfirm(RowTypeConstants.billPayment, response);
            }
        }
    }
}
