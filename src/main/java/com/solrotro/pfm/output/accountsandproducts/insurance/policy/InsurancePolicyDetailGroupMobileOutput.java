/*
 * A titled group of ComboOutputData entries, shared by the policy detail and claim detail outputs.
 */
package com.solrotro.pfm.output.accountsandproducts.insurance.policy;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class InsurancePolicyDetailGroupMobileOutput extends BaseGsonOutput{
	
	public String groupLabel;
	
	public List<ComboOutputData> detailInfoList;


}
