package com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class DaskInsuranceTownShipOutput extends BaseGsonOutput {

	public List<DaskInsuranceTownshipMobileOutput> townshipMobileOutputList;

	public List<DaskInsuranceTownshipMobileOutput> getTownshipMobileOutputList() {
		return townshipMobileOutputList;
	}

}
