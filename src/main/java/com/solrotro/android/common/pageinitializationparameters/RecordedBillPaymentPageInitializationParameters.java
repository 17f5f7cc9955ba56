/*
 * Two flags recording which recorded bill payment option was selected on entry.
 */
package com.solrotro.android.common.pageinitializationparameters;

public class RecordedBillPaymentPageInitializationParameters extends NavigationCommonBasePageOutput {

    public boolean recordedBillPaymentInvoiceOptionSelected;

    public boolean recordedBillPaymentOptionSelected;
}
