package com.solrotro.pfm.input.payments.customstaxpayment;

import com.solrotro.android.bean.BaseGsonInput;

public class CustomsTaxPayment2EntryInput extends BaseGsonInput {

	public String beyannameNo;

	public String hesap;

}
