/*
 * Extends the transaction-confirm result with a nested portfolio block and popup settings: a show
 * flag, a title, a message, confirm and cancel texts, and a navigation URL string.
 */
package com.solrotro.pfm.output.branchoperations;

import com.solrotro.pfm.output.BaseTransactionConfirmOutput;

public class BranchAppointmentConfirmMobileOutput extends BaseTransactionConfirmOutput {
    public CustomerPortfolioInfoMobileOutput	customerPortfolioInfoMobileOutput;

    public boolean                      shouldShowPopup;
    public String                       popupMessage;
    public String                       popupTitle;
    public String                       popupConfirmText;
    public String                       popupCancelText;
    public String                       navigationUrl;
}
