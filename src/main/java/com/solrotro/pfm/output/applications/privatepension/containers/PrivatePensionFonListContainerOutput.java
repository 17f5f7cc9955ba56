package com.solrotro.pfm.output.applications.privatepension.containers;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class PrivatePensionFonListContainerOutput extends BaseGsonOutput {

	public String fonRiskCategory;

	public List<String> fonList;

	public String getFonRiskCategory() {
		return fonRiskCategory;
	}

	public List<String> getFonList() {
		return fonList;
	}

}
