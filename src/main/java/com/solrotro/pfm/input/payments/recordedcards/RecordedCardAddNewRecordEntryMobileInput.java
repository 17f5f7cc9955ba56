package com.solrotro.pfm.input.payments.recordedcards;

import com.solrotro.android.bean.BaseGsonInput;

public class RecordedCardAddNewRecordEntryMobileInput extends BaseGsonInput {

	public boolean recordTypeRequest;

	public String fromAddOtherBankRecord;

}
