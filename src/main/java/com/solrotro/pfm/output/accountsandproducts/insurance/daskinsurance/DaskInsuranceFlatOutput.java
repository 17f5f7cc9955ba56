package com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class DaskInsuranceFlatOutput extends BaseGsonOutput {

	public List<String> flatMobileOutputList;

	public List<String> getFlatMobileOutputList() {
		return flatMobileOutputList;
	}

}
