/*
 * Pairs a list of PayrollFileListMobileOutput items with a hasNoAvailableData flag; an unset list
 * stays null.
 */
package com.solrotro.pfm.output.corporate.cashmanagement.payroll;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class PayrollFileListMobileModelOutput extends BaseGsonOutput{

    public boolean hasNoAvailableData;
    public List<PayrollFileListMobileOutput> payRollFileListOutput;
}
