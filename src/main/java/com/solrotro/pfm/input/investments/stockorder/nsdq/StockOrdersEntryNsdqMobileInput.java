package com.solrotro.pfm.input.investments.stockorder.nsdq;

import com.solrotro.android.bean.BaseGsonInput;

public class StockOrdersEntryNsdqMobileInput extends BaseGsonInput {

	public String investmentAccount;

	public boolean firstRequest;

	public String currentOffset;

	public String periodValue;

	public boolean termChanged;

	public String emirDurumu;

}
