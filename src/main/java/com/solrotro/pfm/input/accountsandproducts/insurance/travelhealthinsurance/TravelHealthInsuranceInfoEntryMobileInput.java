package com.solrotro.pfm.input.accountsandproducts.insurance.travelhealthinsurance;

import com.solrotro.android.bean.BaseGsonInput;

public class TravelHealthInsuranceInfoEntryMobileInput extends BaseGsonInput {

	public String insuredType;

	public String address;

	public String telephone;

	public String email;

}
