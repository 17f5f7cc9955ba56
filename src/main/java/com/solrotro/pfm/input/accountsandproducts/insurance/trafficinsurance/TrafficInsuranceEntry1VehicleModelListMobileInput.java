package com.solrotro.pfm.input.accountsandproducts.insurance.trafficinsurance;

import com.solrotro.android.bean.BaseGsonInput;

public class TrafficInsuranceEntry1VehicleModelListMobileInput extends BaseGsonInput {

	public String brand;

	public String modelYear;

}
