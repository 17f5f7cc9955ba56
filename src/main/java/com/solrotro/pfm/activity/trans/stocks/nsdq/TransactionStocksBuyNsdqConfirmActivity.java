package com.solrotro.pfm.activity.trans.stocks.nsdq;

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;

import o.collectSwipeEvent;

public class TransactionStocksBuyNsdqConfirmActivity extends AbstractTransactionConfirmActivity
{
    @Override
    public String MediaMetadataCompat()
    {
        // Buy and sell NASDAQ confirm screens differ only in this path string and share one how-to
        // type.
        return "cs//invst/stocksbuy/oknsdq";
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
