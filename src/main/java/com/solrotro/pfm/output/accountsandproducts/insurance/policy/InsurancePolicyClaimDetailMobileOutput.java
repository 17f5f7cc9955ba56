/*
 * Wraps claim detail as a list of labelled groups, using the same group type that
 * InsurancePolicyDetailMobileOutput uses.
 */
package com.solrotro.pfm.output.accountsandproducts.insurance.policy;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class InsurancePolicyClaimDetailMobileOutput extends BaseGsonOutput{
	
	public List<InsurancePolicyDetailGroupMobileOutput> detailGroupList;


}
