/*
 * Holds the claim list and the labels for its columns; noClaimExist is its own flag, not computed
 * from claimItemList.
 */
package com.solrotro.pfm.output.accountsandproducts.insurance.policy;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class InsurancePolicyClaimsMobileOutputContainer extends BaseGsonOutput{

	public boolean noClaimExist;
	
	public String claimNumLabel;
	
	public String  claimDateLabel;
	
	public String  fileStatusExpLabel;
	
	public List<InsurancePolicyClaimMobileItem> claimItemList;

}
