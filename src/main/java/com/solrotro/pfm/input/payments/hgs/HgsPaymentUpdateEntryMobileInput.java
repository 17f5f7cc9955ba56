package com.solrotro.pfm.input.payments.hgs;

import com.solrotro.android.bean.BaseGsonInput;

public class HgsPaymentUpdateEntryMobileInput extends BaseGsonInput {

	public String kgsogsRadioValue;

}
