/*
 * Premium debt detail data: two prefilled display lists, the second holding accrual rows shown
 * under their own header.
 */
package com.solrotro.pfm.output.payments.governmentalpayments;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.util.List;

public class SgkPremiumDebtDetailMobileOutput extends BaseGsonOutput
{
    public List<OutputMobileData> prefilledList;
    public List<OutputMobileData> accrualPrefilledList;
    public String accrualHeader;
}
