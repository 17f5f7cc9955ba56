package com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance;

import java.util.List;

import com.solrotro.pfm.output.common.ComboOutputData;

import com.solrotro.android.bean.BaseGsonOutput;

public class TrafficInsuranceEntry1VehicleUseTypeListMobileOutput extends BaseGsonOutput {

	public String vehicleType;

	public List<ComboOutputData> vehicleUseTypesList;

	public boolean showVehicleUseTypesList;

}
