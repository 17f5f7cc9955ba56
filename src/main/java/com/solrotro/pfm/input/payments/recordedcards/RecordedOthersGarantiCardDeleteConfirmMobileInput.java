package com.solrotro.pfm.input.payments.recordedcards;

import com.solrotro.android.bean.BaseGsonInput;

public class RecordedOthersGarantiCardDeleteConfirmMobileInput extends BaseGsonInput {

	public String cardValue;

}
