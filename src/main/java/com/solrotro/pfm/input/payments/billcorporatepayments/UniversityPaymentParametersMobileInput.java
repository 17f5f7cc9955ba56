package com.solrotro.pfm.input.payments.billcorporatepayments;

import com.solrotro.android.bean.BaseGsonInput;

public class UniversityPaymentParametersMobileInput extends BaseGsonInput {

	public String universiteparametre1;

	public String universiteparametre2;

	public String universiteparametre3;

	public String universiteparametre4;

	public String universiteparametre5;

	public String universiteparametre6;

	public String universiteparametre7;

}
