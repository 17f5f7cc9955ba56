/*
 * Carries one installment block: a header text and its rows as OutputMobileData.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.util.List;

public class StandbyCreditApplyPaymentPlanNwOutput extends BaseGsonOutput {

    public String installmentHeader;
    public List<OutputMobileData> installmentInfo;
}
