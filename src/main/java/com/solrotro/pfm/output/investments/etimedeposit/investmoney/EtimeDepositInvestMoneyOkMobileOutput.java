/*
 * Result of a finished investment into a time deposit: a reference id, branch and account numbers
 * held as BigDecimal, a message and a showStatement flag.
 */
package com.solrotro.pfm.output.investments.etimedeposit.investmoney;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class EtimeDepositInvestMoneyOkMobileOutput extends BaseGsonOutput {
    public String referenceId;
    public BigDecimal branchNumber;
    public BigDecimal accountNumber;
    public String message;

    public boolean showStatement;
}
