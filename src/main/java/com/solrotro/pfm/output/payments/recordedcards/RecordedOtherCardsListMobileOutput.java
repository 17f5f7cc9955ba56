package com.solrotro.pfm.output.payments.recordedcards;

import com.solrotro.android.bean.BaseGsonOutput;

public class RecordedOtherCardsListMobileOutput extends BaseGsonOutput {

	public String authorizedForOtherGarantiCard;

	public String recordedOtherGarantiCardContainer;

	public String authorizedForOtherBankCard;

	public String recordedOtherBankCardContainer;

	public String noData;

}
