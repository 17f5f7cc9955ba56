package com.solrotro.pfm.input.payments.governmentalpayments;

import com.solrotro.android.bean.BaseGsonInput;

public class SgkInquiryContractPartMobileInput extends BaseGsonInput {

	public String inquiryType;

}
