/*
 * Holds the customer's main branch contact details: address, branch code and name, and phone and
 * fax numbers both as raw numbers and as formatted strings.
 */
package com.solrotro.pfm.output.common;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class CustomerMainBranchMobileOutputContainer extends BaseGsonOutput {
	public String mainBranchAddress;
	public BigDecimal mainBranchAreaCode;
	public BigDecimal mainBranchCode;
	public String mainBranchFaxFormatted;
	public BigDecimal mainBranchFaxNum;
	public String mainBranchName;
	public BigDecimal mainBranchPhoneNum;
	public String mainBranchPhoneNumFormatted;
}
