package com.solrotro.pfm.input.login;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.application.TokenizationInfoInput;

public class FaceliftGetCorporateCustomerListInput extends BaseGsonInput {

	public TokenizationInfoInput tokenizationInfo;

}
