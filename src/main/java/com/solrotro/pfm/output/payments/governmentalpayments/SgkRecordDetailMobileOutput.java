/*
 * Record detail data as two prefilled display lists, a summary one and a detailed one.
 */
package com.solrotro.pfm.output.payments.governmentalpayments;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.util.List;

public class SgkRecordDetailMobileOutput extends BaseGsonOutput
{
    public List<OutputMobileData> prefilledList;
    public List<OutputMobileData> prefilledListDetailed;
}
