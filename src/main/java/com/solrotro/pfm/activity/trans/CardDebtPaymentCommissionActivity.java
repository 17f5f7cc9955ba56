/*
 * Commission step of card debt payment. It tags the page with the credit card debt payment how-to
 * type and posts to the commission confirm endpoint. The request's commission account is the value
 * of the item selected in the base class's list.
 */
package com.solrotro.pfm.activity.trans;

import app.core.IntValued;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.activity.trans.confirm.AbstractCommissionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.card.CardDebtPaymentCommissionMobileInput;


public class CardDebtPaymentCommissionActivity extends AbstractCommissionActivity
{
	@Override
	public final IntValued getHowToType()
	{
		return HowToType.HOW_TO_TYPE_CREDIT_CARD_DEBT_PAYMENT;
	}

	@Override
	public final BaseGsonInput getRequestBody()
	{
		CardDebtPaymentCommissionMobileInput input = new CardDebtPaymentCommissionMobileInput();
		input.commAccount = getSelectedItemValue();
		return input;
	}
	
	@Override
	public final String getRequestUrl()
	{
		return "cs//pymnt/cards/debt/commissionconfirm";
	}
}
