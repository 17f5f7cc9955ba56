package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.profile.CityMobileOutput;
import com.solrotro.pfm.output.profile.CountryMobileOutput;
import com.solrotro.pfm.output.profile.PropertyTypeMobileOutput;
import java.util.List;

import com.solrotro.android.bean.BaseGsonOutput;

public class CreditAccountMainFirmInfoMobileOutput extends BaseGsonOutput {

	public List<PropertyTypeMobileOutput> propertyTypes;

	public String addressType;

	public String processDate;

	public List<ComboOutputData> legalStatusList;

	public List<ComboOutputData> cyprusLegalStatusList;

	public List<CityMobileOutput> cyprusCityList;

	public List<CountryMobileOutput> countries;

	public List<CityMobileOutput> cities;

	public String readCustomerNum;

	public List<PropertyTypeMobileOutput> getPropertyTypes() {
		return propertyTypes;
	}

	public String getAddressType() {
		return addressType;
	}

	public String getProcessDate() {
		return processDate;
	}

	public List<ComboOutputData> getLegalStatusList() {
		return legalStatusList;
	}

	public List<ComboOutputData> getCyprusLegalStatusList() {
		return cyprusLegalStatusList;
	}

	public List<CityMobileOutput> getCyprusCityList() {
		return cyprusCityList;
	}

	public List<CountryMobileOutput> getCountries() {
		return countries;
	}

	public List<CityMobileOutput> getCities() {
		return cities;
	}

	public String getReadCustomerNum() {
		return readCustomerNum;
	}

}
