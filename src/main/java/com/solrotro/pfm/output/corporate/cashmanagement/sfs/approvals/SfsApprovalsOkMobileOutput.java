/*
 * Holds a single message string on top of BaseGsonOutput.
 */
package com.solrotro.pfm.output.corporate.cashmanagement.sfs.approvals;

import com.solrotro.android.bean.BaseGsonOutput;

public class SfsApprovalsOkMobileOutput extends BaseGsonOutput {
    public String message;
}
