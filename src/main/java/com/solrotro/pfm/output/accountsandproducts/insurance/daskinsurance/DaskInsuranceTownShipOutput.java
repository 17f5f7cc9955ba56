package com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class DaskInsuranceTownShipOutput extends BaseGsonOutput {

	public List<String> townshipMobileOutputList;

	public List<String> getTownshipMobileOutputList() {
		return townshipMobileOutputList;
	}

}
