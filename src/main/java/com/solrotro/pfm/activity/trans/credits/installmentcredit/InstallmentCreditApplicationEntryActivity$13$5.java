/*
 * Receives the LimitResult from callLimitCalculation, which $13 starts. If the returned limit is
 * below fromMediaItemList's limit-increase offer, it builds and shows an OK/cancel dialog stating
 * the amount and wires $13$5$3 to its buttons. Otherwise it continues through access$5800. Errors
 * go to access$6000, the same handler $13 uses.
 */
package com.solrotro.pfm.activity.trans.credits.installmentcredit;

import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.credit.installmentcredit.InstallmentCreditApplicationOutput;

import java.math.BigDecimal;

import o.setAdRevenuePlacement;
import o.setClickTimeServerInSeconds;

final class InstallmentCreditApplicationEntryActivity$13$5 extends setClickTimeServerInSeconds {
    final InstallmentCreditApplicationEntryActivity$13 parent;

    InstallmentCreditApplicationEntryActivity$13$5(InstallmentCreditApplicationEntryActivity$13 parent) {
        this.parent = parent;
    }

    @Override
    public final void MediaBrowserCompat$CustomActionResultReceiver(Object result) {
        // The cast requires a LimitResult.
        BigDecimal limitAmount = ((InstallmentCreditApplicationOutput.LimitResult) result).getLimitAmount();
        // Example: a limit of 5000.00 against an offer of 8000.00 gives compareTo -1, so the
        // dialog is shown. A limit of 8000.00 or more gives 0 or 1 and falls through to
        // access$5800.
        if (limitAmount.compareTo(this.parent.activity.fromMediaItemList.getLimitIncreaseOffer()) < 0) {
            // setAdRevenuePlacement.write formats the amount with the given grouping pattern, and
            // "%s %s" appends " TL" after it.
            String amount = String.format("%s %s", new Object[]{setAdRevenuePlacement.write(limitAmount, "###,###,###,###,##0.00"), "TL"});
            // The message string receives two arguments: the formatted amount and the text of
            // tkmh_installment_overdraft_max_limit_increase_part.
            String dialogContent = this.parent.activity.getResources().getString(R.string.tkmh_installment_overdraft_max_limit_increase_error_message, new Object[]{amount, this.parent.activity.getResources().getString(R.string.tkmh_installment_overdraft_max_limit_increase_part)});
            String str = this.parent.activity.getString(R.string.information);
            GTDialog.GTDialogContentType gTDialogContentType = GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL;
            GTDialog.GTDialogType gTDialogType = GTDialog.GTDialogType.DEFAULT;
            String str2 = this.parent.activity.getString(R.string.tkmh_limit_increase_button_text);
            String str3 = this.parent.activity.getString(R.string.abort);
            // The positive button uses the limit-increase text and the negative one uses abort.
            // $13$5$3 maps these to -1 and to any other result.
            GTDialog dialog = GTDialog.IconCompatParcelizer(str, dialogContent, gTDialogContentType, gTDialogType, str2, str3);
            // The listener is set before show so that a button press cannot arrive unhandled.
            dialog.IconCompatParcelizer = new InstallmentCreditApplicationEntryActivity$13$5$3(this, dialog);
            dialog.show(this.parent.activity.describeContents(), "LIMIT_DIALOG");
            // The return keeps access$5800 from also running while the dialog is up.
            return;
        }
        InstallmentCreditApplicationEntryActivity.access$5800(this.parent.activity);
    }

    @Override
    public final void write(ErrorOutput errorOutput) {
        InstallmentCreditApplicationEntryActivity.access$6000(this.parent.activity, errorOutput);
    }
}
