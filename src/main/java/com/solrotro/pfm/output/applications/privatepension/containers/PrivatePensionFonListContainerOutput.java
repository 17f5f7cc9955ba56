package com.solrotro.pfm.output.applications.privatepension.containers;

import com.solrotro.android.bean.BaseGsonOutput;

public class PrivatePensionFonListContainerOutput extends BaseGsonOutput {

	public String fonRiskCategory;

	public String fonList;

	public String getFonRiskCategory() {
		return fonRiskCategory;
	}

	public String getFonList() {
		return fonList;
	}

}
