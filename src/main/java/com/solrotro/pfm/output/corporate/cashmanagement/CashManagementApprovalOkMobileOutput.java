package com.solrotro.pfm.output.corporate.cashmanagement;

import com.solrotro.android.bean.BaseGsonOutput;
import java.math.BigDecimal;

/**
 * Result of a cash management approval: the message, whether the statement buttons show, and the statement's document, branch and account.
 */
public class CashManagementApprovalOkMobileOutput extends BaseGsonOutput {
    public boolean showStatement;
    public String okMessage;
    public String documentId;
    public BigDecimal branchNum;
    public BigDecimal accountNum;
}
