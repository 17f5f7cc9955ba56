package com.solrotro.pfm.output.falcon;

import com.solrotro.android.bean.BaseGsonOutput;

public class FalconTransactionNotificationEntryOutput extends BaseGsonOutput {

	public String message;

	public String cardType;

	public String followUpCode;

	public String getMessage() {
		return message;
	}

	public String getCardType() {
		return cardType;
	}

	public String getFollowUpCode() {
		return followUpCode;
	}

}
