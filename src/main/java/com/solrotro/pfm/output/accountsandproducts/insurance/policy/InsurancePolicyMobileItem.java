/*
 * One policy row, with policy and renewal numbers held as strings;
 * InsurancePoliciesMobileOutputContainer keeps a list of these.
 */
package com.solrotro.pfm.output.accountsandproducts.insurance.policy;

import com.solrotro.android.bean.BaseGsonOutput;

public class InsurancePolicyMobileItem extends BaseGsonOutput{
	
	public String itemValue;
	
	public String policyNo; 
	
	public String renewalNo;
	
	public String productName;
	
	public String productDetail;


}
