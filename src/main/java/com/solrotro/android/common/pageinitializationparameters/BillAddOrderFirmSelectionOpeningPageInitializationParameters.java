/*
 * Passes firm types, the selected firm and a flag about the calling context to the firm selection
 * page.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.payments.InvoiceFirmMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.InvoiceFirmTypesMobileContainerOutput;

public class BillAddOrderFirmSelectionOpeningPageInitializationParameters extends NavigationCommonBasePageOutput {


    public InvoiceFirmTypesMobileContainerOutput firmTypesFromBundle;

    public InvoiceFirmMobileOutput selectedFirmFromBundle;

    /**
     * A primitive, so it is false unless the opener sets it.
     */
    public boolean isFromRecordedPaymentOperations;

}
