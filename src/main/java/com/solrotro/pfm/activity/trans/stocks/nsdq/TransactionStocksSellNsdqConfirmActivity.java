package com.solrotro.pfm.activity.trans.stocks.nsdq;

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;

import o.collectSwipeEvent;

public class TransactionStocksSellNsdqConfirmActivity extends AbstractTransactionConfirmActivity
{
    
    @Override
    public String MediaMetadataCompat()
    {
        // Matches the buy screen except for this path; keep the two in step.
        return "cs//invst/stockssell/oknsdq";
    }
    
    @Override
    public String fromMediaMetadata()
    {
        return null;
    }

	@Override
	public collectSwipeEvent getSubtitle() {
		return HowToType.HOW_TO_TYPE_STOCK_BUY_SELL_NASDAQ;
	}
}
