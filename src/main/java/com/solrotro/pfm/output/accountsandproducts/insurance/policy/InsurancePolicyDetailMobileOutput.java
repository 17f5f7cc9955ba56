/*
 * Describes policy detail as labelled groups, with premium items in separate data groups, a footer
 * label, a policy type and flags for which extra sections apply.
 */
package com.solrotro.pfm.output.accountsandproducts.insurance.policy;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.OutputMobileDataGroup;

import java.util.List;

public class InsurancePolicyDetailMobileOutput extends BaseGsonOutput{
	
	/**
	 * Stored on its own and not derived from premiumItemGroupList, so the two can disagree.
	 */
	public boolean hasPremiumData;

	public List<InsurancePolicyDetailGroupMobileOutput> detailGroupList;
	
	public List<OutputMobileDataGroup> premiumItemGroupList;
	
	public String footerInfoLabel;
	
	public boolean showClaimDetails;
	
	public boolean showPolicyPrintInfo;
	
	public String policyType;
}
