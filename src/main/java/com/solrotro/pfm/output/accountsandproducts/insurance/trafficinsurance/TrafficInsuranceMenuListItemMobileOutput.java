package com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance;

import com.solrotro.android.bean.BaseGsonOutput;

public class TrafficInsuranceMenuListItemMobileOutput extends BaseGsonOutput {

	public String plateStr;

	public String insuranceAmountStr;

	public String policyEndDate;

	public String offerItemValue;

}
