package com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance;

import com.solrotro.android.bean.BaseGsonOutput;

public class TrafficInsuranceEntry1VehicleMobileOutput extends BaseGsonOutput {

	public String tckn;

	public String name;

	public String surname;

	public String showCustAddress;

	public String customerAddressListOutput;

	public String plateList;

	public String plateInformationList;

}
