package com.solrotro.pfm.input.applications.privatepension;

import com.solrotro.android.bean.BaseGsonInput;

public class PrivatePensionApplicationStep2SecondPartMobileInput extends BaseGsonInput {

	public String fonDistributionType;

	public String riskGrubuType;

	public void setFonDistributionType(String p0) {
		this.fonDistributionType = p0;
	}

	public void setRiskGrubuType(String p0) {
		this.riskGrubuType = p0;
	}

}
