package com.solrotro.pfm.output.payments.recordedcards;

import com.solrotro.android.bean.BaseGsonOutput;

public class RecordedCardAddNewRecordEntryMobileOutput extends BaseGsonOutput {

	public boolean otherBankType;

}
