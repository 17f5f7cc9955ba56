package com.solrotro.pfm.output.payments.billcorporatepayments;

import com.solrotro.android.bean.BaseGsonOutput;

public class UniversityDummyInquiryParamListItemOutput extends BaseGsonOutput {

	public String paramTypeDescription;

	public String paramList;

}
