package com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance;

import com.solrotro.pfm.output.common.ComboOutputData;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class DaskInsuranceConstructionInfoMobileOutput extends BaseGsonOutput {

	public List<DaskPolicyItem> policyList;

	public List<ComboOutputData> constructionDateList;

	public List<ComboOutputData> constructionTypeList;

	public List<ComboOutputData> floorCountList;

	public String minLim;

	public String maxLim;

	public List<DaskPolicyItem> getPolicyList() {
		return policyList;
	}

	public List<ComboOutputData> getConstructionDateList() {
		return constructionDateList;
	}

	public List<ComboOutputData> getConstructionTypeList() {
		return constructionTypeList;
	}

	public List<ComboOutputData> getFloorCountList() {
		return floorCountList;
	}

	public String getMinLim() {
		return minLim;
	}

	public String getMaxLim() {
		return maxLim;
	}

}
