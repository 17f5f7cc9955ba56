package com.solrotro.pfm.output.payments.recordedcards;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.payments.card.RecordedOtherBankCardMobileModelOutput;
import com.solrotro.pfm.output.payments.card.RecordedOtherGarantiCardMobileModelOutput;

public class RecordedOtherCardsListMobileOutput extends BaseGsonOutput {

	public String authorizedForOtherGarantiCard;

	public RecordedOtherGarantiCardMobileModelOutput recordedOtherGarantiCardContainer;

	public String authorizedForOtherBankCard;

	public RecordedOtherBankCardMobileModelOutput recordedOtherBankCardContainer;

	public String noData;

}
