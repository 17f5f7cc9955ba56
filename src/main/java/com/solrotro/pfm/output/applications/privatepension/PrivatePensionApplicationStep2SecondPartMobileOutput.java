package com.solrotro.pfm.output.applications.privatepension;

import com.solrotro.android.bean.BaseGsonOutput;

public class PrivatePensionApplicationStep2SecondPartMobileOutput extends BaseGsonOutput {

	public String hasSelfFundListChosen;

	public String fonList;

	public String newFundInfoText;

	public String getHasSelfFundListChosen() {
		return hasSelfFundListChosen;
	}

	public String getFonList() {
		return fonList;
	}

	public String getNewFundInfoText() {
		return newFundInfoText;
	}

}
