package com.solrotro.mobilebanking.cards.base;

import com.solrotro.android.bean.BaseGsonInput;

/**
 * A request about one card, named by its item value.
 */
public class CardBaseInput extends BaseGsonInput {

	public String cardItemValue;

	public CardBaseInput(String cardItemValue) {
		this.cardItemValue = cardItemValue;
	}

}
