package com.solrotro.pfm.input.payments.governmentalpayments;

import com.solrotro.android.bean.BaseGsonInput;

public class SgkInquiryTypeMobileInput extends BaseGsonInput {

	public String debtType;

}
