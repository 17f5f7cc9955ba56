/*
 * Handles a successful confirm-service response for a recorded bill payment and routes to one of
 * two pages. A confirm output that asks for a commission page, with an account selected, opens the
 * commission page with the payment and commission details. A confirm output without that flag
 * opens the transaction confirm page. Any other output is ignored.
 */
package com.solrotro.pfm.activity.trans;

import java.lang.ref.WeakReference;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CommissionAccountSelectionInfo;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.RecordedBillPaymentConfirmMobileOutput;

import app.core.RowTypeConstants;
import core.NavigationTarget;
import app.core.AccountDetailNavigator;

/**
 * Holds the fragment that sent the confirm request. When the response arrives, it reads that
 * fragment's selected account, amount and host activity.
 */
final class RecordedBillPaymentFragment$9
        implements ServiceLauncher.SuccessCallback {
    final RecordedBillPaymentFragment fragment;


    RecordedBillPaymentFragment$9(RecordedBillPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(BaseOutputBean output) {
        // A null output, or an output of another type, is dropped without any feedback.
        if (output != null && output instanceof RecordedBillPaymentConfirmMobileOutput) {
            RecordedBillPaymentConfirmMobileOutput bbmcmo = (RecordedBillPaymentConfirmMobileOutput) output;
            if (bbmcmo.showCommissionPage) {
                // The commission page opens only when an account is selected. If a card or nothing
                // is selected, a commission response leads to no navigation at all.
                if (fragment.accountSelector.getDataObject() instanceof TransAccountMobileOutput) {
                    // The amount comes from fragment.getSelectedAmount. It is the typed amount
                    // when the amount field is visible, otherwise the chosen invoice's total in
                    // the account currency, or null.
                    CommissionAccountSelectionInfo commissionInfo =
                            new CommissionAccountSelectionInfo(
                            RowTypeConstants.recordedBillPayment,
                            ((MergedBillPaymentTransactionActivity) fragment.getActivity())
                                    .singleAccountCreditUsed,
                            fragment.getSelectedAmount(),
                            ((TransAccountMobileOutput) fragment.accountSelector.getDataObject())
                                    .itemValue,
                            ((TransAccountMobileOutput) fragment.accountSelector.getDataObject())
                                    .currency);

                    // The commission figures come from the service response, not from the
                    // fragment.
                    commissionInfo.commissionAmount = bbmcmo.commissionAmount;
                    commissionInfo.commissionCurrency = bbmcmo.commissionCurrencyCode;
                    commissionInfo.commissionAccounts = bbmcmo.commissionAccounts;

                    MergedBillPaymentTransactionActivity baseTransactionActivity =
                            (MergedBillPaymentTransactionActivity) fragment.getActivity();
                    AccountDetailNavigator transactionLauncher =
                            new AccountDetailNavigator(new WeakReference(baseTransactionActivity));
                    // The request code is looked up from the same route string that is navigated
                    // to.
                    transactionLauncher.navigateToPage(
                            "cs//common/commission",
                            commissionInfo, null,
                            NavigationTarget.findRequestCode(
                                    "cs//common/commission"));
                }
            } else {
                // Without a commission step, the confirm output goes straight to the confirm page.
                MergedBillPaymentTransactionActivity baseTransactionActivity =
                        (MergedBillPaymentTransactionActivity) fragment.getActivity();
                AccountDetailNavigator transactionLauncher =
                        new AccountDetailNavigator(new WeakReference(baseTransactionActivity));
                transactionLauncher.openTransactionConfirm(
                        RowTypeConstants.recordedBillPayment,
                        bbmcmo);
            }
        }
    }
}
