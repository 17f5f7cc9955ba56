package com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance;

import com.solrotro.android.bean.BaseGsonOutput;

public class TrafficInsuranceMenuListMobileOutput extends BaseGsonOutput {

	public String listPolicyOffer;

	public String noAvailablePolicyOffer;

}
