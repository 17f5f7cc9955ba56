package com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance;

import java.util.List;
import com.solrotro.android.bean.BaseGsonOutput;

public class TrafficInsuranceEntry1VehicleModelListMobileOutput extends BaseGsonOutput {

	public List<String> modelList;

}
