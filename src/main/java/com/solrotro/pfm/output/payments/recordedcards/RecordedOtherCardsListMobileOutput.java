package com.solrotro.pfm.output.payments.recordedcards;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.payments.card.RecordedOtherBankCardMobileModelOutput;
import com.solrotro.pfm.output.payments.card.RecordedOtherGarantiCardMobileModelOutput;

public class RecordedOtherCardsListMobileOutput extends BaseGsonOutput {

	public boolean authorizedForOtherGarantiCard;

	public RecordedOtherGarantiCardMobileModelOutput recordedOtherGarantiCardContainer;

	public boolean authorizedForOtherBankCard;

	public RecordedOtherBankCardMobileModelOutput recordedOtherBankCardContainer;

	public boolean noData;

}
