/*
 * Recomputes the payment total each time the credit count text changes, as the count times
 * step2Output.creditAmount.amount, and shows it with two decimals followed by the credit amount's
 * currency code.
 */
package com.solrotro.pfm.activity.trans.payments;

import app.core.NumberFormatter;
import com.solrotro.android.widget.SimpleInputView;

import java.math.BigDecimal;


final class UniversityPaymentEntryActivity$12 implements SimpleInputView.OnTextChangedListener {
    final UniversityPaymentEntryActivity activity;

    UniversityPaymentEntryActivity$12(UniversityPaymentEntryActivity activity) {
        this.activity = activity;
    }

    public final void onTextChanged2() {
        String str = this.activity.creditCountInput.getValue();
        // Null, empty or blank input gives a total of zero rather than reaching new BigDecimal.
        if (str == null || str.trim().equals("")) {
            this.activity.totalAmount = BigDecimal.ZERO;
        } else {
            // For example, a count of 3 with a credit amount of 150.00 gives a total of 450.00.
            this.activity.totalAmount = new BigDecimal(str).multiply(this.activity.step2Output.creditAmount.amount);
        }
        this.activity.totalAmountView.setValueText(NumberFormatter.format(this.activity.totalAmount, "###,###,###,###,##0.00") + " " + this.activity.step2Output.creditAmount.currencyCode);
    }
}
