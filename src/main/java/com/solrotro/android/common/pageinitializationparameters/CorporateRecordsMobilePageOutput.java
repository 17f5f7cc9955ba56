/*
 * Holds corporate money-transfer records, cash-management approval records and the shared page
 * type and filter settings together.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.corporate.cashmanagement.approvals.CashManagementApprovalsModelMobileOutput;
import com.solrotro.pfm.output.moneytransfers.corporate.CorporateRecordsMobileOutput;

public class CorporateRecordsMobilePageOutput extends NavigationCommonBasePageOutput {

    public CorporateRecordsMobileOutput corporateMTRecordsMobileOutput;
    public CashManagementApprovalsModelMobileOutput corporateCMRecordsMobileOutput;
    /**
     * The shared output carries pageType and initWithFilter from its own class hierarchy.
     */
    public CorporateRecordsMobileCommonOutput commonOutput;

}
