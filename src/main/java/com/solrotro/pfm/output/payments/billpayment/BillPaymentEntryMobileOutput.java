/*
 * Adds nothing to BaseTransactionConfirmOutput; it only gives the entry result its own type.
 */
package com.solrotro.pfm.output.payments.billpayment;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class BillPaymentEntryMobileOutput extends BaseTransactionConfirmOutput {

}
