package com.solrotro.pfm.output.falcon;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.enums.falcon.CardType;

public class FalconTransactionNotificationEntryOutput extends BaseGsonOutput {

	public String message;

	public CardType cardType;

	public String followUpCode;

	public String getMessage() {
		return message;
	}

	public CardType getCardType() {
		return cardType;
	}

	public String getFollowUpCode() {
		return followUpCode;
	}

}
