/*
 * Carries a single message string and adds nothing else to BaseGsonOutput.
 */
package com.solrotro.pfm.output.corporate.cashmanagement.tfs.approvals;

import com.solrotro.android.bean.BaseGsonOutput;

public class GarantiDiscountApprovalsOkMobileOutput extends BaseGsonOutput {

   public String message;

}
