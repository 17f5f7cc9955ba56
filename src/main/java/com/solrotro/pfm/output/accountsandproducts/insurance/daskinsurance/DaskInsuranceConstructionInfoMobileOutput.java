package com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class DaskInsuranceConstructionInfoMobileOutput extends BaseGsonOutput {

	public List<String> policyList;

	public String constructionDateList;

	public String constructionTypeList;

	public String floorCountList;

	public char[] minLim;

	public char[] maxLim;

	public List<String> getPolicyList() {
		return policyList;
	}

	public String getConstructionDateList() {
		return constructionDateList;
	}

	public String getConstructionTypeList() {
		return constructionTypeList;
	}

	public String getFloorCountList() {
		return floorCountList;
	}

	public char[] getMinLim() {
		return minLim;
	}

	public char[] getMaxLim() {
		return maxLim;
	}

}
