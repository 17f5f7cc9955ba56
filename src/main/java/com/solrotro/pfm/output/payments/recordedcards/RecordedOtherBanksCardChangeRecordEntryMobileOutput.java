package com.solrotro.pfm.output.payments.recordedcards;

import com.solrotro.android.bean.BaseGsonOutput;

public class RecordedOtherBanksCardChangeRecordEntryMobileOutput extends BaseGsonOutput {

	public String nickName;

	public String cardOwnerName;

	public String descriptionText;

}
