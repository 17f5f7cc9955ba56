package com.solrotro.pfm.input.accountsandproducts.insurance.travelhealthinsurance;

import com.solrotro.android.bean.BaseGsonInput;

public class TravelHealthInsuranceTCKNInqueryMobileInput extends BaseGsonInput {

	public String tckn;

}
