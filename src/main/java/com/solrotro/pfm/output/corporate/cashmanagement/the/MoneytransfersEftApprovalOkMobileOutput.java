/*
 * Carries a single okMessage string and adds nothing else to BaseGsonOutput.
 */
package com.solrotro.pfm.output.corporate.cashmanagement.the;

import com.solrotro.android.bean.BaseGsonOutput;

public class MoneytransfersEftApprovalOkMobileOutput extends BaseGsonOutput {

    public String okMessage;


}
