/*
 * Decides which screen follows the commission check for a note payment, using the service
 * response. When the response sets showCommissionPage, it builds a CommissionAccountSelectionInfo
 * from several sources: the activity's singleAccountCreditUsed flag, the payment amount, the
 * selected account's value and currency, and the returned commission amount, currency and
 * accounts. It then opens the common commission route, using the request code looked up for that
 * same route. Otherwise it copies the response content into a confirm output and opens the
 * transaction confirm page directly. It reads the activity's paymentItem and accountSelector, so
 * those must already be set.
 */
package com.solrotro.pfm.activity.mychecksandnotes;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CommissionAccountSelectionInfo;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.pfm.datacollectors.mychecksandnotes.SelfNotePaymentCommissionMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.MyNotePaymentConfirmMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import core.NavigationTarget;
import app.core.RowTypeConstants;

final class CommissionResultCallback implements ServiceLauncher.SuccessCallback {

    final SelfNotePaymentActivity activity;

    CommissionResultCallback(SelfNotePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseOutputBean result) {
        boolean isCommissionAvailable;

        // The cast throws ClassCastException if the service returns any other bean type.
        SelfNotePaymentCommissionMobileOutput commissionResult = (SelfNotePaymentCommissionMobileOutput) result;
        isCommissionAvailable = commissionResult.showCommissionPage;
        CommissionAccountSelectionInfo commissionData = new CommissionAccountSelectionInfo(
                RowTypeConstants.notePaymentConfirm, activity.singleAccountCreditUsed,
                activity.paymentItem.transactionAmount);
        if (isCommissionAvailable) {
            // Account value and currency are copied only for an account selection. A card or an
            // empty selection leaves these two fields unset on the commission page data.
            if (activity.accountSelector.getDataObject() instanceof TransAccountMobileOutput) {
                commissionData.firstAccountItemValue =
                        ((TransAccountMobileOutput) activity.accountSelector.getDataObject()).itemValue;
                commissionData.firstAccountCurrency =
                        ((TransAccountMobileOutput) activity.accountSelector.getDataObject()).currency;
            }
            commissionData.commissionAmount = commissionResult.commissionAmount;
            commissionData.commissionCurrency = commissionResult.commissionCurrCode;
            commissionData.commissionAccounts = commissionResult.container;

            // The route string is used both as the navigation target and as the key for its
            // request code.
            new AccountDetailNavigator(new WeakReference<>(activity)).navigateToPage("cs//common/commission",
                    commissionData, null, NavigationTarget.findRequestCode("cs//common/commission"));
        } else {
            MyNotePaymentConfirmMobileOutput confirmData = new MyNotePaymentConfirmMobileOutput();
            confirmData.content = commissionResult.content;
            new AccountDetailNavigator(new WeakReference<>(activity)).openTransactionConfirm(
                    RowTypeConstants.notePaymentConfirm, confirmData);
        }
    }
}
