package com.solrotro.mobilebanking.kmh.data.model.output;

import com.solrotro.android.bean.BaseGsonOutput;

public class KmhAccountMainFirmInfoMobileOutput extends BaseGsonOutput {

	public String propertyTypes;

	public String addressType;

	public String processDate;

	public String legalStatusList;

	public String cyprusLegalStatusList;

	public String cyprusCityList;

	public String countries;

	public String cities;

	public String readCustomerNum;

	public String getPropertyTypes() {
		return propertyTypes;
	}

	public String getAddressType() {
		return addressType;
	}

	public String getProcessDate() {
		return processDate;
	}

	public String getLegalStatusList() {
		return legalStatusList;
	}

	public String getCyprusLegalStatusList() {
		return cyprusLegalStatusList;
	}

	public String getCyprusCityList() {
		return cyprusCityList;
	}

	public String getCountries() {
		return countries;
	}

	public String getCities() {
		return cities;
	}

	public String getReadCustomerNum() {
		return readCustomerNum;
	}

}
