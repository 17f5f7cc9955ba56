package com.solrotro.pfm.output.payments.transportationcard;

import com.solrotro.android.bean.BaseGsonOutput;

public class IstanbulCardEntryPageData extends BaseGsonOutput {

	public String cardId;

	public boolean cameFromRecordedCard;

	public String recordName;

	public String cardNumber;

	public String cardImageUrl;

	public void setCardId(String p0) {
		this.cardId = p0;
	}

	public boolean isCameFromRecordedCard() {
		return cameFromRecordedCard;
	}

	public String getRecordName() {
		return recordName;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public String getCardImageUrl() {
		return cardImageUrl;
	}

	public String getCardId() {
		return cardId;
	}

}
