package com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance;

import com.solrotro.android.bean.BaseGsonOutput;

public class TrafficInsuranceEntry1VehicleUseTypeListMobileOutput extends BaseGsonOutput {

	public String vehicleType;

	public String vehicleUseTypesList;

	public boolean showVehicleUseTypesList;

}
