package com.solrotro.pfm.input.payments.recordedcards;

import com.solrotro.android.bean.BaseGsonInput;

public class RecordedOthersGarantiCardAddConfirmMobileInput extends BaseGsonInput {

	public String cardNumber;

	public String recordName;

}
