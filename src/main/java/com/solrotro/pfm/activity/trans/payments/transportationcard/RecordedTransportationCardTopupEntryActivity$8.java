/*
 * Runs when the top-up confirm request succeeds: it keeps the returned confirm output and decides
 * whether to open the confirm screen. For an account payment tool, the amount plus any commission
 * is checked first against the available balance and then against the single transfer limit. Going
 * over the limit shows a commission dialog whose buttons $4 handles, instead of navigating
 * directly. Any other payment tool skips both checks, and a null bean does nothing.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardTopupConfirmMobileOutput;
import com.solrotro.android.dialog.GTDialog;

import app.core.BalanceLimitChecker;
import app.core.RowTypeConstants;
import app.core.AccountDetailNavigator;
import app.core.SessionManager;

final class RecordedTransportationCardTopupEntryActivity$8 implements ServiceLauncher.SuccessCallback {

    final RecordedTransportationCardTopupEntryActivity activity;

    RecordedTransportationCardTopupEntryActivity$8(RecordedTransportationCardTopupEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseOutputBean bean) {
        if (bean != null) {
            // It is stored on the activity so that $4 can still pass it to the confirm screen
            // after the warning dialog.
            this.activity.transportationCardTopupConfirmOutput = (TransportationCardTopupConfirmMobileOutput) bean;
            if (this.activity.paymentToolSelector.getDataObject() instanceof TransAccountMobileOutput) {
                TransAccountMobileOutput outputAccount = (TransAccountMobileOutput) this.activity.paymentToolSelector.getDataObject();
                BigDecimal commissionAmount = this.activity.transportationCardTopupConfirmOutput.commissionAmount;
                // The amount plus commission must not exceed the account's available balance
                BigDecimal amount = this.activity.getSelectedAmount();
                // Example: an amount of 100.00 with a commission of 1.50 gives 101.50; with no
                // commission the amount is used unchanged.
                if (commissionAmount != null) {
                    amount = amount.add(commissionAmount);
                }
                boolean executeConfirm = true;
                // compareTo returns 1 only when the total is larger, so a total of 101.50 against
                // a balance of 101.50 passes, and 101.51 shows the error.
                if (amount.compareTo(outputAccount.availableBalance) == 1) {
                    ErrorOutput errorOutput = new ErrorOutput();
                    errorOutput.setExceptionInfo(this.activity.getResources().getString(R.string.err_cepbank_invalid_amount));
                    this.activity.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
                    executeConfirm = false;
                }
                if (executeConfirm) {
                    BigDecimal amountWithCommission = amount;
                    TransAccountMobileOutput account = (TransAccountMobileOutput) this.activity.paymentToolSelector.getDataObject();
                    SessionManager.getInstance();
                    // This check is reached only after the balance test passes; a true result
                    // replaces direct navigation with the commission dialog.
                    boolean needsWarning = BalanceLimitChecker.exceedsSingleTransferLimit(amountWithCommission, account);
                    if (needsWarning) {
                        RecordedTransportationCardTopupEntryActivity activity = this.activity;
                        final GTDialog dialog = this.activity.showCommissionDialog(activity, amountWithCommission, account, commissionAmount, account.currency);
                        if (dialog.getArguments() != null) {
                            dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                        }
                        // The listener is set after the dialog is shown, so navigation waits for
                        // the user's button.
                        dialog.buttonListener = new RecordedTransportationCardTopupEntryActivity$4(activity, dialog);
                    }
                    if (!needsWarning) {
                        new AccountDetailNavigator(new WeakReference<>(this.activity))
                                .openTransactionConfirm(RowTypeConstants.transportationCardTopup, this.activity.transportationCardTopupConfirmOutput);
                    }
                }
            } else {
                // Payment tools that are not accounts have no balance to check here, so they go
                // straight to the confirm screen.
                new AccountDetailNavigator(new WeakReference<>(this.activity))
                        .openTransactionConfirm(RowTypeConstants.transportationCardTopup, this.activity.transportationCardTopupConfirmOutput);
            }
        }
    }
}
