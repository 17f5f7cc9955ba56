package com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance;

import com.solrotro.android.bean.BaseGsonOutput;

public class TrafficInsuranceEntry1VehicleModelListMobileOutput extends BaseGsonOutput {

	public String modelList;

}
