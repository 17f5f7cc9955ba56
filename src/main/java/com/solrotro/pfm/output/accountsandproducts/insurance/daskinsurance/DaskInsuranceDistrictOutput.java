package com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class DaskInsuranceDistrictOutput extends BaseGsonOutput {

	public List<DaskInsuranceDistrictItemMobileOutput> districtMobileOutputList;

	public List<DaskInsuranceDistrictItemMobileOutput> getDistrictMobileOutputList() {
		return districtMobileOutputList;
	}

}
