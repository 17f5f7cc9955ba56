/*
 * Holds an installmentExists flag and a list of OutputMobileDataGroup items; both are set
 * independently, so the flag does not guarantee a non-empty list.
 */
package com.solrotro.pfm.output.creditapplication;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.OutputMobileDataGroup;

import java.util.List;

public class StandbyCreditApplyPaymentPlanModelOutput extends BaseGsonOutput {
    public boolean installmentExists;
    public List<OutputMobileDataGroup> installmentList;
    
}
