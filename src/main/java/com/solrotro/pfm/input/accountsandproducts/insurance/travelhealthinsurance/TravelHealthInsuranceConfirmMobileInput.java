package com.solrotro.pfm.input.accountsandproducts.insurance.travelhealthinsurance;

import com.solrotro.android.bean.BaseGsonInput;

public class TravelHealthInsuranceConfirmMobileInput extends BaseGsonInput {

	public String accountItemValue;

	public String cardItemValue;

}
