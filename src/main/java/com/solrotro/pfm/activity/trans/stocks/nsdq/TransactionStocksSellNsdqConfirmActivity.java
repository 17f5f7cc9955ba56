/*
 * Stock sell confirm screen that gives the shared confirm base a fixed oknsdq service path and the
 * same how-to subtitle as the matching buy screen.
 */
package com.solrotro.pfm.activity.trans.stocks.nsdq;

import app.core.IntValued;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;


public class TransactionStocksSellNsdqConfirmActivity extends AbstractTransactionConfirmActivity
{
    
    @Override
    public String getRequestUrl()
    {
        return "cs//invst/stockssell/oknsdq";
    }
    
    @Override
    public String getRequestBody()
    {
        // No body is supplied, so the service path alone identifies this request.
        return null;
    }

	@Override
	public IntValued getSubtitle() {
		return HowToType.HOW_TO_TYPE_STOCK_BUY_SELL_NASDAQ;
	}
}
