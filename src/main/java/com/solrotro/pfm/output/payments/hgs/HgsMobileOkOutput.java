/*
 * Result holder carrying account and branch numbers as BigDecimal, two text messages, a statement
 * flag and an instance identifier.
 */
package com.solrotro.pfm.output.payments.hgs;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class HgsMobileOkOutput extends BaseGsonOutput {
	
	public BigDecimal accountNumber;
	public BigDecimal branchNumber;
	public String explanation;
	public String message;
	public boolean showStatement;
	public String instanceId;
	
}
