package com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance;

import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;
import com.solrotro.android.bean.BaseGsonOutput;

public class TrafficInsuranceEntry1VehicleModelListMobileOutput extends BaseGsonOutput {

	public List<ComboOutputData> modelList;

}
