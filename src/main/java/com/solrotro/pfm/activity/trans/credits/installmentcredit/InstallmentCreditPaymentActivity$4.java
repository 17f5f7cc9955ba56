/*
 * Handles a change in the payment-type radio group by the checked button's tag. For "radio0" it
 * hides the installment details, clears them and marks the payment as not partial. For "radio1" it
 * shows and focuses the details and marks the payment as partial. In every case it then calls the
 * activity's getToken.
 */
package com.solrotro.pfm.activity.trans.credits.installmentcredit;

import android.view.View;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;

final class InstallmentCreditPaymentActivity$4 implements RadioGroup.OnCheckedChangeListener {
    final InstallmentCreditPaymentActivity activity;

    InstallmentCreditPaymentActivity$4(final InstallmentCreditPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup radioGroup, final int id) {
        // The event is reported before any branch, so it is collected for every change, including
        // one whose tag matches neither value.
        AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, id);
        final View viewById = radioGroup.findViewById(id);
        // The tag comparison ignores case. A tag that is neither value leaves the layout and the
        // flag as they were, but getToken still runs.
        if (((String) AppConnectInternal.getTag(viewById)).equalsIgnoreCase("radio0")) {
            this.activity.installmentDetailsLayout.setVisibility(8);
            // The input is cleared so an amount typed earlier does not stay behind the hidden
            // layout.
            this.activity.installmentDetailsLayout.clearInput();
            InstallmentCreditPaymentActivity.getPaymentInfo(this.activity).setPartialPaid(false);
        }
        else if (((String) AppConnectInternal.getTag(viewById)).equalsIgnoreCase("radio1")) {
            this.activity.installmentDetailsLayout.setVisibility(0);
            this.activity.installmentDetailsLayout.requestFocus();
            InstallmentCreditPaymentActivity.getPaymentInfo(this.activity).setPartialPaid(true);
        }
        this.activity.getToken();
    }
}
