package com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class DaskInsuranceStreetOutput extends BaseGsonOutput {

	public List<String> streetMobileOutputList;

	public List<String> getStreetMobileOutputList() {
		return streetMobileOutputList;
	}

}
