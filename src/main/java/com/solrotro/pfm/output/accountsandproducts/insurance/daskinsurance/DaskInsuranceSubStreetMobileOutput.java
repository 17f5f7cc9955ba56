package com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class DaskInsuranceSubStreetMobileOutput extends BaseGsonOutput {

	public List<DaskInsuranceSubStreetItemMobileOutput> subStreetMobileOutputList;

	public List<DaskInsuranceSubStreetItemMobileOutput> getSubStreetMobileOutputList() {
		return subStreetMobileOutputList;
	}

}
