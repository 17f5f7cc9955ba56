package com.solrotro.pfm.input.mycards.creditcard;

import com.solrotro.android.bean.BaseGsonInput;

public class CardDetailPaymentInfoEditMobileInput extends BaseGsonInput {

	public String selectedAccountTL;

	public String selectedAccountUSD;

	public String selectedAccountEUR;

	public String paymentWeek;

	public String paymentType;

	public String paymentRate;

	public String address;

}
