/*
 * A separate confirm-result type that adds nothing to BaseTransactionConfirmOutput.
 */
package com.solrotro.pfm.output.payments.customstaxpayment;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class CustomsTaxPaymentConfirmOutput extends BaseTransactionConfirmOutput {
}
