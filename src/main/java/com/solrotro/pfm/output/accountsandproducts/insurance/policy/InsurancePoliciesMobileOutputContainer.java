/*
 * Carries a list of policy items with the column labels shown beside them, plus a noPolicyExist
 * flag that is stored rather than computed from policyItemList.
 */
package com.solrotro.pfm.output.accountsandproducts.insurance.policy;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class InsurancePoliciesMobileOutputContainer extends BaseGsonOutput{
	
	public boolean noPolicyExist;
	
	public String policyNumLabel;
	
	public String renewalNumLabel;
	
	public String productNameLabel;
	
	public String productDetailLabel;
	
	public List<InsurancePolicyMobileItem> policyItemList;


}
