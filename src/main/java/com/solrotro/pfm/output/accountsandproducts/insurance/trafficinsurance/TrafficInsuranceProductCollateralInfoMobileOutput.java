package com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class TrafficInsuranceProductCollateralInfoMobileOutput extends BaseGsonOutput {

	public List<String> collateralList;

}
