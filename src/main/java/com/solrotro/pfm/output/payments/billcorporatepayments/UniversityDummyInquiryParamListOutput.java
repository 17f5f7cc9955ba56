package com.solrotro.pfm.output.payments.billcorporatepayments;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

/**
 * The university payment's inquiry parameters (UniversityPaymentStep2MobileOutput.parametersOutput):
 * one selector a parameter type.
 */
public class UniversityDummyInquiryParamListOutput extends BaseGsonOutput {

	public List<UniversityDummyInquiryParamListItemOutput> parameterList;

}
