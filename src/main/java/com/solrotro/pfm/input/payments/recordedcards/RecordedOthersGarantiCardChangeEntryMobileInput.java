package com.solrotro.pfm.input.payments.recordedcards;

import com.solrotro.android.bean.BaseGsonInput;

public class RecordedOthersGarantiCardChangeEntryMobileInput extends BaseGsonInput {

	public String record;

}
