/*
 * Confirm page for changing deposit account settings that supplies only its how-to subtitle and
 * the change-ok request path.
 */
package com.solrotro.pfm.activity.trans.investments.elma.depositaccount.change;

import app.core.IntValued;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;


public class ElmaDepositAccountChangeConfirmActivity extends AbstractTransactionConfirmActivity
{
	@Override
	public IntValued getSubtitle()
	{
		return HowToType.HOW_TO_TYPE_ELMA_DEPOSIT_ACCOUNT_CHANGE;
	}
	
	@Override
	public String getRequestUrl()
	{
		return "cs//investments/elmadepositaccount/change/ok";
	}
	
	@Override
	public String getRequestBody()
	{
		// No request body is sent with the ok request.
		return null;
	}
}
