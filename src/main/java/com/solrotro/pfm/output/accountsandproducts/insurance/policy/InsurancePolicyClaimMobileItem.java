/*
 * One claim row, with claimDate as a BigDecimal and claimDateStr as separate text; nothing here
 * derives one from the other.
 */
package com.solrotro.pfm.output.accountsandproducts.insurance.policy;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class InsurancePolicyClaimMobileItem extends BaseGsonOutput{
	
	public BigDecimal claimNum;
	
	public String itemValue;
	
	public BigDecimal claimDate;
	
	public String claimDateStr;
	
	public String  fileStatusExp;


}
