/*
 * Holds the account and branch numbers as BigDecimal, a message, a showStatement flag and a
 * document id string.
 */
package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class CurrentAccountOpenOkMobileOutput extends BaseGsonOutput {

	public BigDecimal accountNum;

	public BigDecimal branchNum;

	public String message;
	
	public boolean showStatement;
	public String documentId;
}
