package com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class DaskInsuranceFlatOutput extends BaseGsonOutput {

	public List<DaskInsuranceFlatMobileOutput> flatMobileOutputList;

	public List<DaskInsuranceFlatMobileOutput> getFlatMobileOutputList() {
		return flatMobileOutputList;
	}

}
