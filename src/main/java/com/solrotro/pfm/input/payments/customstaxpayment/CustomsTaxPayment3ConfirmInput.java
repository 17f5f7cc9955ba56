package com.solrotro.pfm.input.payments.customstaxpayment;

import com.solrotro.android.bean.BaseGsonInput;

public class CustomsTaxPayment3ConfirmInput extends BaseGsonInput {

	public String adresBilgisi;

	public String countryCode;

	public String phoneNum;

	public String telefonNo;

	public String beyannameNo;

	public String odemeHesabi;

}
