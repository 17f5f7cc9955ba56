/*
 * Second listener for a payment-type radio group: the checked button's tag selects an entry of
 * paymentTypeSelections, which is handed to arrangePartByPaymentType.
 */
package com.solrotro.pfm.activity.trans;

import android.view.View;
import android.widget.RadioGroup;

import com.solrotro.pfm.output.payments.billpayment.InvoicePaymentTypeMobileOutput;

final class BillPaymentAddOrderActivity$16 implements RadioGroup.OnCheckedChangeListener {
    final BillPaymentAddOrderActivity activity;

    BillPaymentAddOrderActivity$16(BillPaymentAddOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        View checkedView = radioGroup.findViewById(checkedId);
        for (int index = 0; index < activity.paymentTypeSelections.size(); ++index) {
            // A tag matches list index n when it equals "radio" + n, ignoring case, so "RADIO0"
            // selects the first payment type.
            if (!((String) checkedView.getTag()).equalsIgnoreCase("radio" + index)) continue;
            InvoicePaymentTypeMobileOutput paymentType = activity.paymentTypeSelections.get(index);
            activity.arrangePartByPaymentType(paymentType);
        }
    }
}
