package com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class DaskInsuranceBlockOutput extends BaseGsonOutput {

	public List<DaskInsuranceBlockMobileOutput> blockMobileOutputList;

	public List<DaskInsuranceBlockMobileOutput> getBlockMobileOutputList() {
		return blockMobileOutputList;
	}

}
