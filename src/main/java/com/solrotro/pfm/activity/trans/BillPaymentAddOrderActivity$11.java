/*
 * Listens to the payment-type radio group and, when a button is checked, finds the matching entry
 * in the activity's paymentTypeSelections list and passes it to arrangePartByPaymentType.
 */
package com.solrotro.pfm.activity.trans;

import android.view.View;
import android.widget.RadioGroup;

import com.solrotro.pfm.output.payments.billpayment.InvoicePaymentTypeMobileOutput;

final class BillPaymentAddOrderActivity$11 implements RadioGroup.OnCheckedChangeListener {
    final BillPaymentAddOrderActivity activity;

    BillPaymentAddOrderActivity$11(BillPaymentAddOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        View checkedView = radioGroup.findViewById(checkedId);
        for (int index = 0; index < activity.paymentTypeSelections.size(); ++index) {
            // Buttons are matched by tag, ignoring case: the entry at index 2 matches a button
            // tagged "radio2", so tags and list order must stay in step.
            if (!((String) checkedView.getTag()).equalsIgnoreCase("radio" + index)) continue;
            InvoicePaymentTypeMobileOutput paymentType = activity.paymentTypeSelections.get(index);
            activity.arrangePartByPaymentType(paymentType);
        }
    }
}
