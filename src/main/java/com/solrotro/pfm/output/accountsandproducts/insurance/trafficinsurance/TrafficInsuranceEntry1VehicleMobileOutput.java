package com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance;

import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;

import com.solrotro.pfm.output.common.ComboOutputData;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class TrafficInsuranceEntry1VehicleMobileOutput extends BaseGsonOutput {

	public String tckn;

	public String name;

	public String surname;

	public boolean showCustAddress;

	public List<CustomerAddressMobileOutput> customerAddressListOutput;

	public List<ComboOutputData> plateList;

	public List<ComboOutputData> plateInformationList;

}
