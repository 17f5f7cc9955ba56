package com.solrotro.pfm.input.accountsandproducts.insurance.trafficinsurance;

import com.solrotro.android.bean.BaseGsonInput;

public class TrafficInsuranceEntry2ProductCompleteMobileInput extends BaseGsonInput {

	public String itemValueForItemListOutput;

	public String motorNo;

	public String chassisNo;

}
