package com.solrotro.pfm.output.payments.recordedcards;

import com.solrotro.android.bean.BaseGsonOutput;

public class RecordedOthersGarantiCardChangeRecordEntryMobileOutput extends BaseGsonOutput {

	public String recordName;

}
