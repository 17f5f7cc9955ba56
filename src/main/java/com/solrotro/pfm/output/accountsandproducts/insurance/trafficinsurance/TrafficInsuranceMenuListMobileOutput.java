package com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance;

import java.util.List;

import com.solrotro.android.bean.BaseGsonOutput;

public class TrafficInsuranceMenuListMobileOutput extends BaseGsonOutput {

	public List<TrafficInsuranceMenuListItemMobileOutput> listPolicyOffer;

	public boolean noAvailablePolicyOffer;

}
