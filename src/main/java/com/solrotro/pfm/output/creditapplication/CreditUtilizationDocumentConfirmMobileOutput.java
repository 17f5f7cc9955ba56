/*
 * Holds a prefilled data list, a list of document operations awaiting approval, and an insurance
 * flag.
 */
package com.solrotro.pfm.output.creditapplication;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.util.List;

public class CreditUtilizationDocumentConfirmMobileOutput extends BaseGsonOutput {
    public List<OutputMobileData> fromMenuPrefilledList;
    public  List<CreditUtilizationDocumentOperationMobileOutput> waitingApprovalList;
    /**
     * The explicit false matches the default that a boolean field already has.
     */
    public boolean insuranceEnabled = false;
}
