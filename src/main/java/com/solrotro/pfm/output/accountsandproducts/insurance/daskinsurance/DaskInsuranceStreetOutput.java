package com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class DaskInsuranceStreetOutput extends BaseGsonOutput {

	public List<DaskInsuranceStreetMobileOutput> streetMobileOutputList;

	public List<DaskInsuranceStreetMobileOutput> getStreetMobileOutputList() {
		return streetMobileOutputList;
	}

}
