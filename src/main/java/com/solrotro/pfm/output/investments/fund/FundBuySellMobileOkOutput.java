/*
 * Result of a completed fund buy or sell: branch and account numbers, a message, a transactionDone
 * flag, a document reference id and islemTipi.
 */
package com.solrotro.pfm.output.investments.fund;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class FundBuySellMobileOkOutput extends BaseGsonOutput {
    public BigDecimal branchNum;
    public BigDecimal accountNum;
    public String message;
    public boolean transactionDone;
    public String documentReferenceId;
    public String islemTipi;
}
