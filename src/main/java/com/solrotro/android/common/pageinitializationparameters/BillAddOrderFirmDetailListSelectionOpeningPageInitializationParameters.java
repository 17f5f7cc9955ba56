/*
 * Passes the firm list container and the currently selected firm to a firm detail selection page.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.payments.InvoiceFirmMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.InvoiceFirmsMobileContainerOutput;

public class BillAddOrderFirmDetailListSelectionOpeningPageInitializationParameters extends NavigationCommonBasePageOutput {

    /**
     * Either field may be null if the opener does not set it.
     */
    public InvoiceFirmsMobileContainerOutput firmsFromBundle;

    public InvoiceFirmMobileOutput selectedFirmFromBundle;
}
