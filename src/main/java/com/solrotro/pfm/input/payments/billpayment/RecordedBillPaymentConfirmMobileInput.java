package com.solrotro.pfm.input.payments.billpayment;

/** The same fields as BillPaymentConfirmMobileInput. */
public class RecordedBillPaymentConfirmMobileInput extends BillPaymentConfirmMobileInput {
}
