/*
 * Holds the result of a finished step: a message, a forward string, a day count, a statement
 * switch, and the account and branch numbers as BigDecimal values.
 */
package com.solrotro.pfm.output.kmh;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class KMHRetractOkMobileOutput extends BaseGsonOutput {
	
	public String message;
	public String closeAdvanceAccountForward;
	public int closeTimeInDays;
	
	public boolean showStatement; 
	
	public BigDecimal accountNumber;
	public BigDecimal branchNumber;

	public KMHRetractOkMobileOutput() {}

}
