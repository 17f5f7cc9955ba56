package com.solrotro.pfm.activity.trans.investments.elma.depositaccount.cancel;

import app.core.IntValued;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;


/**
 * Confirm page for cancelling the deposit account. Only the how-to type and the ok request path
 * are defined here.
 */
public class ElmaDepositAccountCancelConfirmActivity extends AbstractTransactionConfirmActivity
{
	@Override
	public IntValued getSubtitle()
	{
		return HowToType.HOW_TO_TYPE_ELMA_DEPOSIT_ACCOUNT_CANCEL;
	}
	
	@Override
	public String getRequestUrl()
	{
		return "cs//investments/elmadepositaccount/cancel/ok";
	}
	
	@Override
	public String getRequestBody()
	{
		return null;
	}
}
