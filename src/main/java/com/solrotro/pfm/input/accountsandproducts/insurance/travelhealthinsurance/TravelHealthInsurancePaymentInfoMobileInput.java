package com.solrotro.pfm.input.accountsandproducts.insurance.travelhealthinsurance;

import com.solrotro.android.bean.BaseGsonInput;

public class TravelHealthInsurancePaymentInfoMobileInput extends BaseGsonInput {

	public String productType;

}
