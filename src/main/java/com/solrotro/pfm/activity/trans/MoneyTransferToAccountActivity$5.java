/*
 * Requests processing fees when the processing-fee opener is tapped. It sends transfer type HH
 * and, when the rent box is checked, the selected rent type. The response goes to
 * MoneyTransferToAccountActivity$5$1.
 */
package com.solrotro.pfm.activity.trans;

import app.core.MoneyTransferProcessingFeeTask;
import android.view.View;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.input.moneytransfers.MoneyTransferProcessingFeeMobileInput;
import com.solrotro.pfm.output.moneytransfers.RentTypeMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;

final class MoneyTransferToAccountActivity$5 implements View.OnClickListener {
    final MoneyTransferToAccountActivity owner;

    MoneyTransferToAccountActivity$5(final MoneyTransferToAccountActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onClick(final View v) {
        MoneyTransferProcessingFeeMobileInput processingFeeInput = new MoneyTransferProcessingFeeMobileInput();
        processingFeeInput.transferType = "HH";

        // rentType stays unset when the rent box is unchecked. When the box is checked, the
        // picker's data object is read as a RentTypeMobileOutput.
        if (this.owner.rentPaymentPicker.checkBox.isChecked()) {
            processingFeeInput.rentType = ((RentTypeMobileOutput)this.owner.rentPaymentPicker.getDataObject()).itemValue;
        }

        // Uses the default error handling, unlike onSubmit, which uses the transaction-confirm
        // behaviour.
        new AccountDetailNavigator(new WeakReference<>(this.owner)).launch(processingFeeInput, new MoneyTransferProcessingFeeTask(), new MoneyTransferToAccountActivity$5$1(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
}
