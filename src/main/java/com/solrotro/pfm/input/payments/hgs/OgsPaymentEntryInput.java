package com.solrotro.pfm.input.payments.hgs;

import com.solrotro.android.bean.BaseGsonInput;

public class OgsPaymentEntryInput extends BaseGsonInput {

	public String textfieldamountOdemeTutari;

	public String card;

	public String account;

}
