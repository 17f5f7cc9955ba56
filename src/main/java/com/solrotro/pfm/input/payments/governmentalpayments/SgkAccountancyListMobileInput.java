package com.solrotro.pfm.input.payments.governmentalpayments;

import com.solrotro.android.bean.BaseGsonInput;

public class SgkAccountancyListMobileInput extends BaseGsonInput {

	public String city;

}
