package com.solrotro.pfm.input.accountsandproducts.insurance.trafficinsurance;

import com.solrotro.android.bean.BaseGsonInput;

public class TrafficInsuranceOfferMobileInput extends BaseGsonInput {

	public String offerItemValue;

}
