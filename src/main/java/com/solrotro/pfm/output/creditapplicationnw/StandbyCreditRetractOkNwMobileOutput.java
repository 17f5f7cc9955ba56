/*
 * Final-step result of retracting a standby credit. It holds a message, an onUtilDate flag and a
 * forward string. It also holds account and branch numbers, a close time in days and a
 * showStatement flag.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class StandbyCreditRetractOkNwMobileOutput extends BaseGsonOutput {
	public String message;
	public boolean onUtilDate;
	public String closeAdvanceAccountForward;
	public BigDecimal accountNumber;
	public BigDecimal branchNumber;
	public BigDecimal closeTimeInDays;
	public boolean showStatement;

	public StandbyCreditRetractOkNwMobileOutput() {
		super();
	}

}
