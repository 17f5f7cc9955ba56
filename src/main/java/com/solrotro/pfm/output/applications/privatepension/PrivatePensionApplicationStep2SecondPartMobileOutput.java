package com.solrotro.pfm.output.applications.privatepension;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.applications.privatepension.containers.PrivatePensionFonListContainerOutput;
import java.util.List;

public class PrivatePensionApplicationStep2SecondPartMobileOutput extends BaseGsonOutput {

	public boolean hasSelfFundListChosen;

	public List<PrivatePensionFonListContainerOutput> fonList;

	public String newFundInfoText;

	public boolean getHasSelfFundListChosen() {
		return hasSelfFundListChosen;
	}

	public List<PrivatePensionFonListContainerOutput> getFonList() {
		return fonList;
	}

	public String getNewFundInfoText() {
		return newFundInfoText;
	}

}
