/*
 * Carries the open-account response: a message, document id, account and branch numbers, and a
 * flag for showing a statement.
 */
package com.solrotro.pfm.output.investments.etimedeposit;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

/**
 * ETimeDeposit open ok response
 * 
 */
public class EtimeDepositOpenOkOutput extends BaseGsonOutput {

    public boolean showStatement;

    public String message;

    public String documentId;

    public BigDecimal accountNum;

    public BigDecimal branchNum;
   
}
