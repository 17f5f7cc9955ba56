/*
 * Holds approval counts as BigDecimal values plus a string form of the total. Nothing here checks
 * that the total equals the sum of the other two counts.
 */
package com.solrotro.pfm.output.corporate.common;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class CorporateWaitingApprovalCountOutput extends BaseGsonOutput {
    public BigDecimal cashManagementApprovalsCount;
    public BigDecimal moneyTransferApprovalsCount;
    public BigDecimal totalApprovalsCount;
    public String totalApprovalsCountStr;
}
