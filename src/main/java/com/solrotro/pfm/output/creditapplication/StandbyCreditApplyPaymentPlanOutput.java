/*
 * Holds one installment entry: a header string and a list of OutputMobileData items, both null
 * until set.
 */
package com.solrotro.pfm.output.creditapplication;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.util.List;

public class StandbyCreditApplyPaymentPlanOutput extends BaseGsonOutput {
    public String installmentHeader;
    public List<OutputMobileData> installmentInfo;
}
