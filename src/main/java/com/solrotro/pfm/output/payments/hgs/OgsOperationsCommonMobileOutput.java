/*
 * Result holder with account and branch numbers as BigDecimal, an explanation, a statement flag,
 * an instance identifier and a device type text.
 */
package com.solrotro.pfm.output.payments.hgs;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class OgsOperationsCommonMobileOutput extends BaseGsonOutput {

	public BigDecimal accountNumber;
	public BigDecimal branchNumber;
	public String explanation;
	public boolean showStatement;
	public String instanceId;
	public String devTypeText;

}
