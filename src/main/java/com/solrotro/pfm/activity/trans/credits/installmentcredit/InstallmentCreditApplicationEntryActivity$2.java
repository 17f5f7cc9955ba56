/*
 * Label-list handler tied to one Calculate result. It opens the payment-plan content only when the
 * tapped item's displayName equals that result's payment plan key. The other callback does
 * nothing.
 */
package com.solrotro.pfm.activity.trans.credits.installmentcredit;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.pfm.output.credit.installmentcredit.InstallmentCreditApplicationOutput;

import o.getActionBasedNotificationDB;

final class InstallmentCreditApplicationEntryActivity$2 implements PrefilledLabelListView.CustomActionResultReceiver {
    final InstallmentCreditApplicationEntryActivity activity;
    /**
     * This value is captured when the listener is built, so later calculations do not change which
     * key it matches.
     */
    final InstallmentCreditApplicationOutput.Calculate calculate;

    InstallmentCreditApplicationEntryActivity$2(InstallmentCreditApplicationEntryActivity activity, InstallmentCreditApplicationOutput.Calculate calculate) {
        this.activity = activity;
        this.calculate = calculate;
    }

    @Override
    public final void IconCompatParcelizer(ComboItem comboItem) {
        // String.equals with a null key returns false, so a result without a payment plan key
        // never opens anything.
        if (comboItem.displayName.equals(this.calculate.getPaymentPlanKey())) {
            getActionBasedNotificationDB.RemoteActionCompatParcelizer().IconCompatParcelizer(this.activity, new BaseGsonInput(), "INSTALLMENT_CREDIT_APPLICATION_PAYMENT_PLAN");
        }
    }

    /**
     * Intentionally empty; only the callback above reacts.
     */
    @Override
    public final void MediaBrowserCompat$CustomActionResultReceiver(ComboItem comboItem) {
    }
}
