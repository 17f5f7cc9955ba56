package com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;
import com.solrotro.pfm.output.common.ComboOutputData;

public class TrafficInsuranceProductCollateralInfoMobileOutput extends BaseGsonOutput {

	public List<ComboOutputData> collateralList;

}
