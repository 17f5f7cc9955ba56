package com.solrotro.pfm.input.payments.recordedcards;

import com.solrotro.android.bean.BaseGsonInput;

public class RecordedOthersGarantiCardChangeConfirmMobileInput extends BaseGsonInput {

	public String recordName;

	public String nwCardNumber;

	public String cardValue;

}
