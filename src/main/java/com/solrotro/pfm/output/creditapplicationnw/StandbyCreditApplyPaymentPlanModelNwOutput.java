/*
 * Carries the payment plan as installment groups with an installmentExists flag, and the statement
 * PDF data as a string.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.OutputMobileDataGroup;

import java.util.List;

public class StandbyCreditApplyPaymentPlanModelNwOutput extends BaseGsonOutput {
    public boolean installmentExists;
    public String statementPdfData;
    public List<OutputMobileDataGroup> installmentList;
}
