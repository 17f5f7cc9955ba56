package com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance;

import com.solrotro.android.bean.BaseGsonOutput;

public class TrafficInsuranceEntry2ProductDetailPopupMobileOutput extends BaseGsonOutput {

	public String prefilledInfoOne;

	public String prefilledInfoTwo;

}
