package com.solrotro.pfm.input.accountsandproducts.insurance.trafficinsurance;

import com.solrotro.android.bean.BaseGsonInput;

public class TrafficInsuranceEntry1VehicleUseTypeListMobileInput extends BaseGsonInput {

	public String model;

	public String modelYear;

}
