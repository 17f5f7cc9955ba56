package com.solrotro.pfm.input.payments.tax;

import com.solrotro.android.bean.BaseGsonInput;

public class TaxOnlineDetailInput extends BaseGsonInput {

	public String onlineTaxInquiryResultItemValue;

	public void setOnlineTaxInquiryResultItemValue(String p0) {
		this.onlineTaxInquiryResultItemValue = p0;
	}

}
