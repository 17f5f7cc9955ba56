package com.solrotro.pfm.input.payments.hgs;

import com.solrotro.android.bean.BaseGsonInput;

public class OgsPaymentUpdateEntryMobileInput extends BaseGsonInput {

	public String kgsogsRadioValue;

}
