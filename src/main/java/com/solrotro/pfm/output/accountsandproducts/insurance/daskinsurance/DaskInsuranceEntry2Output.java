package com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance;

import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

import com.solrotro.android.bean.BaseGsonOutput;

public class DaskInsuranceEntry2Output extends BaseGsonOutput {

	public List<ComboOutputData> addressTypeList;

	public List<DaskInsuranceCityItemMobileOutput> cityMobileOutputList;

	public List<ComboOutputData> getAddressTypeList() {
		return addressTypeList;
	}

	public List<DaskInsuranceCityItemMobileOutput> getCityMobileOutputList() {
		return cityMobileOutputList;
	}

}
